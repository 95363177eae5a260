package app.mentions;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;

import kn.b;

public final class MentionsEditTextMembersInjector implements b<MentionsEditText> {
    /**
     * Assigns the field directly and replaces any tokenizer already set.
     */
    public static void injectMentionListener(MentionsEditText mentionsEditText, AtMentionParser atMentionParser) {
        mentionsEditText.mentionTokenizer = atMentionParser;
    }
}
