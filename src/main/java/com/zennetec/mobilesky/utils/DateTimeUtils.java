/*
 * Converts between LocalDate or LocalTime values and epoch milliseconds through java.util.Calendar
 * in the device's default time zone, and formats dates, times, relative times and durations for
 * display. formatDate and formatTime both use the same Calendar conversion from milliseconds, and
 * formatDuration builds its text from plural resources.
 */
package com.zennetec.mobilesky.utils;

import android.content.res.Resources;
import android.text.format.DateUtils;

import com.zennetec.requestor.mam.intune.R;

import java.util.Calendar;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import org.threeten.bp.format.DateTimeFormatter;

public class DateTimeUtils {

  public static long toEpochMillis(LocalDate date, DayBoundary boundary) {
    Calendar cal = Calendar.getInstance();
    // Calendar months start at 0, so 1 is subtracted: June (6) becomes 5. Only the date fields are
    // set, so the time fields still hold the current time from getInstance until a boundary branch
    // replaces them.
    cal.set(date.getYear(), date.getMonthValue()-1, date.getDayOfMonth());

    // With SYSTEM_DEFAULT neither branch runs, so the hour, minute and second stay those of the
    // moment of the call. Only the milliseconds are cleared below.
    if (boundary.equals(DayBoundary.DAY_START)) {
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
    }
    else if (boundary.equals(DayBoundary.DAY_END)) {
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
    }
//    else Use system default for time

    cal.set(Calendar.MILLISECOND, 0);

    return cal.getTimeInMillis();
  }

  public static LocalDate toLocalDate(long ms) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(ms);
    // The month is shifted back up by 1. The date is read in the default zone, so the same ms can
    // give different dates in different zones.
    return LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
  }

  public static CharSequence getRelativeTime(long ms) {
    long now = System.currentTimeMillis();

    // Uses minute resolution and the abbreviated style, so differences under a minute are not
    // shown in seconds.
    return DateUtils.getRelativeTimeSpanString(
        ms,
        now,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
    );
  }

  public static String formatDate(long ms, String format) {
    LocalDate date = toLocalDate(ms);

    // A null or empty pattern gives the ISO year-month-day text.
    if (format == null || format.isEmpty()) {
      return date.toString();
    } else {
      try {
        // A pattern that asks for a time field, such as HH, makes format throw
        // UnsupportedTemporalTypeException, and the result falls back to the ISO text.
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(format);
        return date.format(dateFormatter);
      } catch (UnsupportedTemporalTypeException e) {
        return date.toString();
      }
    }

  }

  public static String formatTime(long ms, String format) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(ms);

    // Milliseconds are dropped. Without a pattern, toString prints 09:05 for 9:05:00 and 09:05:30
    // when the seconds are non-zero.
    LocalTime time = LocalTime.of(
        cal.get(Calendar.HOUR_OF_DAY),
        cal.get(Calendar.MINUTE),
        cal.get(Calendar.SECOND)
    );

    if (format == null || format.isEmpty()) {
      return time.toString();
    } else {
      DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(format);
      return time.format(timeFormatter);
    }
  }

  private static String getPluralString(Resources resources, int num, int stringId) {
    String result = "";
    // A count of zero or less gives "", which formatDuration uses to skip that unit. num is passed
    // both to choose the plural form and as the format argument.
    if (num > 0) {
      result = resources.getQuantityString(stringId, num, num);
    }
    return result;
  }

  public static String formatDuration(long durationMs, Resources res, boolean omitSeconds, String defaultValue) {
    if (durationMs <= 0) {
      return defaultValue;
    }
    TimeParts ts = new TimeParts(durationMs);
    String h = getPluralString(res, ts.hours, R.plurals.hours);
    String m = getPluralString(res, ts.minutes, R.plurals.minutes);
    String s = omitSeconds ? "" : getPluralString(res, ts.seconds, R.plurals.seconds);

    // A separator goes only between two non-empty pieces. With hours 1, minutes 0 and seconds 5, m
    // is empty, hm is just the seconds text, and the result is the hours text, then ", ", then the
    // seconds text.
    String hm = String.format("%s%s%s", m, !m.isEmpty() && !s.isEmpty() ? ", ": "", s);
    String formattedValue = String.format("%s%s%s", h, !h.isEmpty() && !hm.isEmpty() ? ", ": "", hm);

    // If every piece is empty, for example with seconds omitted and hours and minutes both 0,
    // defaultValue is returned instead of "".
    return formattedValue.isEmpty() ? defaultValue : formattedValue;
  }

  /**
   * Sets the time of day for toEpochMillis: 00:00:00, 23:59:59, or the current clock time.
   */
  public enum DayBoundary {
    DAY_START,
    SYSTEM_DEFAULT,
    DAY_END
  }
}
