package app.mentions;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;

import dagger.MembersInjector;

public final class MentionsEditTextMembersInjector implements MembersInjector<MentionsEditText> {
    /**
     * Assigns the field directly and replaces any tokenizer already set.
     */
    public static void injectMentionListener(MentionsEditText mentionsEditText, AtMentionParser atMentionParser) {
        mentionsEditText.mentionTokenizer = atMentionParser;
    }
}
