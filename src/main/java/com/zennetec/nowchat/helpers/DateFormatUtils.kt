package com.zennetec.nowchat.helpers

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the chat: parsing the server's timestamps and formatting dates for the user, in the
 * device's locale and time zone.
 */
class DateFormatUtils(
    private val locale: Locale,
    private val timeZone: TimeZone
) {
    /**
     * Parses a server timestamp ("yyyy-MM-dd HH:mm:ss" in UTC, or ISO 8601). Other text gives
     * null.
     */
    fun parse(timestamp: String): Date? {
        for (pattern in SERVER_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                }.parse(timestamp)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    fun formatDate(date: Date): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { this.timeZone = this@DateFormatUtils.timeZone }.format(date)

    /**
     * Times are picked in UTC (see TimePickerFragment), so they are shown in UTC as well.
     */
    fun formatTime(date: Date): String =
        DateFormat.getTimeInstance(DateFormat.SHORT, locale).apply { this.timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    fun formatDateTime(date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).apply { this.timeZone = this@DateFormatUtils.timeZone }.format(date)

    companion object {
        private val SERVER_PATTERNS = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }
}
