/*
 * Formats a byte count in 1000-based units with one decimal; 1500 gives 1.5 kB.
 */
package app.util.bytes

import java.text.StringCharacterIterator

fun formatBytes(
    bytes: Long
): String {
    val unit = 1000
    if (bytes > -unit && bytes < unit) return "$bytes B"

    val character = StringCharacterIterator("kMGTPE")

    var mutableValue: Long = bytes
    // Values from 999_950 up would round to 1000.0, so they move up a unit: 1_234_567 becomes 1.2
    // MB.
    while (mutableValue <= -999_950 || mutableValue >= 999_950) {
        mutableValue /= unit
        character.next()
    }

    return String.format("%.1f %cB", mutableValue / 1000.0, character.current())
}
