/*
 * Finds the index of the last '@' before cursorPosition, or -1 when the text is empty, the cursor
 * is past its end, or no '@' comes before it.
 */
package app.mentions

class AtMentionParser {
    fun findMentionStart(text: CharSequence, cursorPosition: Int): Int {
        // Returning -1 means there is not valid data in cursorPosition
        var searchToPosition = -1
        if (text.isEmpty() || (text.length < cursorPosition)) {
            return searchToPosition
        }
        val cursor = text.subSequence(0, cursorPosition).toString()
        var i = cursor.length - 1

        while (i > 0 && cursor[i] != '@') {
            i--
        }

        // For "hi @jo" with cursor 6, the loop stops at 3, so 3 is returned.
        if (i >= 1 || cursor.isEmpty() || cursor[i] == '@') {
            searchToPosition = i
        }

        return searchToPosition
    }
}
