/*
 * Normalizes codes to uppercase Base32 in space-separated groups of six, and reformats an EditText
 * as the user types. On each change the watcher detaches itself, normalizes the text and moves the
 * cursor around separators. It then caps the length, writes the text back and reattaches.
 */
package app.webview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import timber.log.Timber

object Base32Formatter {
    /**
     * Matches anything outside A–Z and 2–7. IGNORE_CASE keeps lowercase letters, so they are
     * uppercased rather than dropped.
     */
    private val NON_BASE32_REGEX = Regex("[^ABCDEFGHIJKLMNOPQRSTUVWXYZ234567]", RegexOption.IGNORE_CASE)
    fun normalizeCode(s: String, hasSpace: Boolean = true): String {
        val cleaned = s.replace(NON_BASE32_REGEX, "").uppercase()
        // Example: "ab-cd ef gh" becomes "ABCDEF GH".
        return if (hasSpace) cleaned.chunked(6).joinToString(" ") else cleaned
    }

    class FormattingTextWatcher : TextWatcher {
        private var editText: EditText? = null

        fun attachTo(editText: EditText) {
            // Detaching from any earlier EditText keeps this watcher bound to one field at a time.
            this.editText?.removeTextChangedListener(this)
            this.editText = editText
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            Timber.v("onTextChanged $sequence start $start before $before count $count")
            if (sequence == null) return

            // Detached while the text is rewritten so this callback is not re-entered
            editText?.removeTextChangedListener(this)

            var cursorPosition = start + count
            Timber.v("newString length ${sequence.length}")

            var newString = sequence
            // Deleting a separator space also drops the character in front of it
            if (before == 1 && count == 0) {
                // Example: backspace on "ABCDEF " leaves "ABCDEF", length 6, so the text becomes
                // "ABCDE". Only the length is tested, and the last character of the whole text is
                // the one dropped.
                if (sequence.length % 7 == 6) {
                    newString = sequence.subSequence(0, sequence.length - 1).toString();
                }
            }

            var formattedText = normalizeCode(newString.toString())
            val normalizedNonHyphenText = normalizeCode(newString.toString(), false)

            // A full group starts the next one with a separator space
            if (newString == sequence && normalizedNonHyphenText.isNotEmpty() && normalizedNonHyphenText.length % 6 == 0 && normalizedNonHyphenText.length < 24) {
                // Example: typing the sixth character into "ABCDE" gives cursor 6, then text
                // "ABCDEF " and cursor 8, which is later clamped to 7. At 24 characters, four full
                // groups, no space is added.
                formattedText = "$formattedText ";
                cursorPosition += 2;
                Timber.v("Appending a space; cursorPosition now $cursorPosition")
            } else if (count > before) {
                // Step over the separator inserted by the formatting
                if (cursorPosition.mod(7) == 0) {
                    cursorPosition++
                }
            }

            var limitedString = formattedText;
            // 27 is four groups of six characters plus three spaces.
            if (limitedString.length > 27) {
                Timber.v("string size ${formattedText.length} greater than 27");
                limitedString = formattedText.substring(0, 27);
            }

            // Comparing first skips a needless rewrite. The listener is detached at this point, so
            // setText does not re-enter this callback.
            if (editText?.text.toString() != limitedString) {
                Timber.v("Updating text to $limitedString");
                editText?.setText(limitedString)
            }

            Timber.v("position $cursorPosition character: " + limitedString.getOrNull(cursorPosition))
            // The +2 and ++ steps can move past the end, and setSelection needs a position within
            // the text.
            if (cursorPosition > limitedString.length) {
                cursorPosition = limitedString.length
            } else if (cursorPosition < 0) {
                cursorPosition = 0
            }

            Timber.v("Moving cursor to position $cursorPosition")
            if (editText?.selectionEnd != cursorPosition) {
                editText?.setSelection(cursorPosition)
            }

            editText?.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
