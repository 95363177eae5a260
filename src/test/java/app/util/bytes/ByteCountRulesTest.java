/*
 * Checks formatBytes at the edges of each decimal unit, including a negative size and 2147483648,
 * which is past the int range and is passed as a long.
 */
package app.util.bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The size text of attachments and uploads: decimal units, one decimal, no "1000.0 kB". */
@RunWith(RobolectricTestRunner.class)
public class ByteCountRulesTest {

    @Test
    public void sizesInDecimalUnits() {
        assertEquals("0 B", ByteCountFormatKt.formatBytes(0L));
        assertEquals("999 B", ByteCountFormatKt.formatBytes(999L));
        assertEquals("1.0 kB", ByteCountFormatKt.formatBytes(1_000L));
        assertEquals("-1.5 kB", ByteCountFormatKt.formatBytes(-1_500L));
        // 999949 / 1000 = 999.949 rounds to 999.9 kB; 999950 would round to 1000.0, so the next
        // line expects 1.0 MB instead.
        assertEquals("999.9 kB", ByteCountFormatKt.formatBytes(999_949L));
        assertEquals("1.0 MB", ByteCountFormatKt.formatBytes(999_950L));
        assertEquals("1.5 MB", ByteCountFormatKt.formatBytes(1_500_000L));
        assertEquals("2.1 GB", ByteCountFormatKt.formatBytes(2_147_483_648L));
    }
}
