/*
 * Builds a spannable copy of a string that is bold from just after the first case-insensitive
 * match of a marker to the end.
 */
package com.zennetec.mobilesky.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

class BoldSpanHelper {

    companion object {
        fun createBoldSpan(fullText: String, textToBoldInverse: String): SpannableString {
            val result = SpannableString(fullText)
            val matchIndex = fullText.indexOf(textToBoldInverse, 0, true)
            // Bold only the text after a match
            if (matchIndex >= 0) {
                // For "Name: Bob" with marker "name:", the match is at 0, so bold spans indices 5
                // to 9.
                val startIndex = matchIndex + textToBoldInverse.length
                result.setSpan(StyleSpan(Typeface.BOLD), startIndex, fullText.length, 0)
            }
            return result
        }
    }
}
