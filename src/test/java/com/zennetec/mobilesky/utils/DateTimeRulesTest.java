/*
 * Robolectric test of the date helpers behind day bounds, date and time text, and duration text.
 * It pins one leap day, derives its start and end instants, and checks the text made from them.
 * Duration text is compared with the app's own plural strings, so the check holds for whatever
 * wording the resources give.
 */
package com.zennetec.mobilesky.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/** The date rules of lists, filters and durations: day bounds, date text and duration text. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeRulesTest {

    @Test
    public void dayBoundsDatesAndDurations() {
        LocalDate day = LocalDate.of(2024, 2, 29);
        long start = DateTimeUtils.toEpochMillis(day, DateTimeUtils.DayBoundary.DAY_START);
        long end = DateTimeUtils.toEpochMillis(day, DateTimeUtils.DayBoundary.DAY_END);
        // DAY_END lies 23:59:59 after DAY_START: (23*60+59)*60+59 = 86,399 s, so 86,399,000 ms,
        // and both instants map back to the same date.
        assertEquals(((23 * 60 + 59) * 60 + 59) * 1_000L, end - start);
        assertEquals(day, DateTimeUtils.toLocalDate(start));
        assertEquals(day, DateTimeUtils.toLocalDate(end));

        // A null pattern gives the ISO form yyyy-MM-dd.
        assertEquals("2024-02-29", DateTimeUtils.formatDate(start, null));
        assertEquals("29/02/2024", DateTimeUtils.formatDate(start, "dd/MM/yyyy"));
        // A pattern with time fields cannot format a date: the ISO date is shown instead.
        assertEquals("2024-02-29", DateTimeUtils.formatDate(start, "HH:mm"));
        assertEquals("23:59", DateTimeUtils.formatTime(end, "HH:mm"));

        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // 1 h 2 min 3 s plus 456 ms makes 3,723,456 ms; the milliseconds do not appear in the
        // text.
        long duration = ((1 * 60 + 2) * 60 + 3) * 1000L + 456;
        String hours = res.getQuantityString(com.zennetec.requestor.mam.intune.R.plurals.hours, 1, 1);
        String minutes = res.getQuantityString(com.zennetec.requestor.mam.intune.R.plurals.minutes, 2, 2);
        String seconds = res.getQuantityString(com.zennetec.requestor.mam.intune.R.plurals.seconds, 3, 3);
        assertEquals(hours + ", " + minutes + ", " + seconds, DateTimeUtils.formatDuration(duration, res, false, "-"));
        // Passing true drops the seconds part, leaving hours and minutes joined by ", ".
        assertEquals(hours + ", " + minutes, DateTimeUtils.formatDuration(duration, res, true, "-"));
        assertEquals(seconds, DateTimeUtils.formatDuration(3_000L, res, false, "-"));
        // Three seconds with seconds dropped leaves nothing to show, so the given placeholder "-"
        // is returned; a zero duration gives it too, even with seconds kept.
        assertEquals("-", DateTimeUtils.formatDuration(3_000L, res, true, "-"));
        assertEquals("-", DateTimeUtils.formatDuration(0L, res, false, "-"));
    }
}
