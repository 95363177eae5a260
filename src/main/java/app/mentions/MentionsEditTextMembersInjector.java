/*
 * Dagger members injector for MentionsEditText. Each injectMembers call takes an AtMentionParser
 * from the provider and assigns it to the view's mentionTokenizer field. The static helper
 * performs the same assignment with a parser the caller supplies.
 */
package app.mentions;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentionsEditTextMembersInjector implements MembersInjector<MentionsEditText> {
    private final Provider<AtMentionParser> atMentionParserProvider;

    public MentionsEditTextMembersInjector(Provider<AtMentionParser> atMentionParserProvider) {
        this.atMentionParserProvider = atMentionParserProvider;
    }

    @Override
    public void injectMembers(MentionsEditText instance) {
        injectMentionListener(instance, atMentionParserProvider.get());
    }

    public static void injectMentionListener(MentionsEditText mentionsEditText, AtMentionParser atMentionParser) {
        mentionsEditText.mentionTokenizer = atMentionParser;
    }
}
