/*
 * Reads duration strings of the form "days hours:minutes", split first on a space and then on a
 * colon, and converts them to milliseconds.
 */
package app.filter.ui

import java.util.concurrent.TimeUnit

object DurationParser {
    fun getDays(duration: String) = duration.split(" ").let { if (it.isEmpty()) null else it[0] }

    fun getHours(duration: String) = splitTime(duration)?.get(0)

    fun splitTime(duration: String) = duration.split(" ").let {
        if (it.isEmpty()) null else it.getOrNull(1)?.split(":")
    }

    fun getMinutes(duration: String) = splitTime(duration)?.getOrNull(1)

    fun toMillis(fromDuration: String): Long {
        val days = TimeUnit.DAYS.toMillis(getDays(fromDuration)?.toLong() ?: 0)
        val hours = TimeUnit.HOURS.toMillis(getHours(fromDuration)?.toLong() ?: 0)
        val minutes = TimeUnit.MINUTES.toMillis(getMinutes(fromDuration)?.toLong() ?: 0)
        // Missing parts count as zero; e.g. "2 03:15" gives 172800000 + 10800000 + 900000 =
        // 184500000 ms, while "2" gives 172800000. Non-numeric parts make toLong throw.
        return days + hours + minutes
    }
}
