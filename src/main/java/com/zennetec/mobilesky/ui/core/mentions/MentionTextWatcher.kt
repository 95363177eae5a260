/*
 * Watches edits in a MentionsEditText to drive @mention suggestions and to keep its mention spans
 * and per-name counts in step with the text. beforeTextChanged snapshots the old text.
 * afterTextChanged compares the new text against that snapshot to detect deletions, finds the '@'
 * that starts the mention under the cursor, and reports the typed query to the listener. When a
 * backspace lands inside a counted multi-word mention, replaceMention strips that mention's spans,
 * counts it down and shortens it to its first word. The watcher detaches itself while rewriting
 * text so its own edit does not re-enter afterTextChanged.
 */
package com.zennetec.mobilesky.ui.core.mentions

import android.text.Editable
import android.text.TextWatcher

class MentionTextWatcher(private val editText: MentionsEditText) : TextWatcher {

    /**
     * afterTextChanged compares lengths with this snapshot to tell a deletion from an insertion.
     */
    private var previousText: String = ""

    /**
     * start is the index of the '@'. The text from just after it up to the cursor is what gets
     * replaced.
     */
    private fun replaceMention(editable: Editable, start: Int, textToComplete: String, name: String) {
        // Disable TextWatcher whilst we are making our text changes
        editText.removeTextChangedListener(this)

        // Remove the spans of the mention that is being replaced and update its count
        val mentionSpans = editable.getSpans(start + 1, editText.selectionEnd, MentionSpan::class.java)
        // Only spans whose name equals the replaced name are removed and counted down. Other spans
        // in the range stay.
        for (span in mentionSpans) {
            val mentionName = span.mention.name ?: ""
            val count = editText.mentionCounts[mentionName] ?: 0
            if (mentionName.isNotEmpty() && mentionName == name) {
                editText.mentionsTextChangedListener?.onMentionRemoved(span.mention)

                // Decrements above one and removes the entry at one, so the map never keeps a
                // zero.
                if (count > 1) {
                    editText.mentionCounts[mentionName] = editText.mentionCounts[mentionName]?.minus(1) ?: 0
                } else {
                    editText.mentionCounts.remove(mentionName)
                }

                editable.removeSpan(span)
            }
        }

        editText.text?.replace(start + 1, editText.selectionEnd, textToComplete)

        //Move cursor to the correct position
        editText.setEditTextSelection(start + 1 + textToComplete.length)

        // Reports the shortened name as a deletion query. afterTextChanged then skips its own
        // report through wasMentionReset.
        editText.mentionsTextChangedListener?.onSuggestionQueryChanged(textToComplete, true)

        // Re-attached only after the replace and selection change, so those edits are not seen by
        // this watcher.
        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {

        // Any drop in length counts as a deletion, including replacing a selection with shorter
        // text.
        val isDeleteOrBackspace = previousText.length > s.length
        // Reads the old character at the cursor only when text was removed, and flags whether it
        // was '@'.
        val isAtSymbol = isDeleteOrBackspace && previousText[editText.selectionEnd] == '@'

        editText.mentionsTextChangedListener?.onTextChangedAtCursor(s.toString(), editText.selectionEnd, isAtSymbol)

        val mentionStart = editText.mentionTokenizer.findMentionStart(s, editText.selectionEnd)
        // A negative mention start is treated as no mention under the cursor, and nothing is
        // reported beyond the cursor callback.
        if (mentionStart > -1 && s.length > 1 && s.length > editText.selectionEnd - 1) {
            val charBeforeCursor: Char = s[editText.selectionEnd - 1]
            var wasMentionReset = false
            var textToComplete = ""
            // When the cursor sits right after '@', textToComplete stays empty, so the listener
            // receives an empty query.
            if (charBeforeCursor != '@') {
                val typedText = s.subSequence(mentionStart + 1, editText.selectionEnd).toString()

                if (isDeleteOrBackspace) {

                    // This is the character that followed the cursor before the deletion, or the
                    // new text's last character when the cursor is at the end.
                    val charAfterCursor: Char = if (editText.selectionEnd < s.length && previousText.length > editText.selectionEnd) {
                        previousText[editText.selectionEnd]
                    } else {
                        s.last()
                    }

                    // If that character is a delimiter, textToComplete stays empty and an empty
                    // deletion query is reported.
                    if (!editText.isMentionDelimiter(charAfterCursor)) {
                        // So far so good .. we can now start to test to see if we should erase the mention
                        val previousMention = previousText.substring(mentionStart + 1, (editText.selectionEnd + 1))
                        val indexOfSpace = previousMention.indexOf(" ")

                        // For example, deleting the last letter of a counted "@Ann Lee" at the
                        // start of the text leaves the cursor at 7. previousMention becomes "Ann
                        // Lee" with its space at 3, so the text is rewritten to "@Ann" with the
                        // cursor at 4.
                        if (indexOfSpace > 0 && indexOfSpace < previousMention.length - 1 && editText.mentionCounts.containsKey(previousMention)) {
                            textToComplete = previousMention.substring(0, indexOfSpace)
                            replaceMention(s, mentionStart, textToComplete, previousMention)
                            wasMentionReset = true
                        } else {
                            textToComplete = typedText
                        }
                    }
                } else {
                    textToComplete = typedText
                }
                // Spans are rebuilt only once at least one mention has been bound.
                if (editText.mentionCounts.isNotEmpty()) {
                    editText.insertMentionSpans(s, mentionStart)
                }
            }

            if (!wasMentionReset) {
                editText.mentionsTextChangedListener?.onSuggestionQueryChanged(textToComplete, isDeleteOrBackspace)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    /**
     * Nothing to do here, since all the work happens in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
