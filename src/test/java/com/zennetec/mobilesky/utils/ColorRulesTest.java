/*
 * Robolectric test of the colour helpers that turn server colour strings and ARGB ints into
 * six-digit hex text, and parse strings into colour ints with a fallback.
 */
package com.zennetec.mobilesky.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The colour rules the themes and cells rest on: server colours in, display colours out. */
@RunWith(RobolectricTestRunner.class)
public class ColorRulesTest {

    @Test
    public void normalizesServerColoursAndFallsBackOnBadOnes() {
        assertEquals("#FF0000", ColorUtils.normalizeColor("#FF0000"));
        // The alpha byte is dropped: "#80FF0000", and the int 0x80FF0000 below, both give
        // "#FF0000"; a colour name such as "red" gives null.
        assertEquals("#FF0000", ColorUtils.normalizeColor("#80FF0000"));
        assertNull(ColorUtils.normalizeColor("red"));
        assertEquals("#FF0000", ColorUtils.toHexString(0x80FF0000));
        assertEquals("#336699", ColorFormatKt.toHexColor(0xFF336699));

        assertEquals(Color.rgb(0, 255, 0), ColorUtils.parseColorOrDefault("#00FF00", Color.BLACK));
        // Unparsable or empty text returns the supplied default instead of throwing.
        assertEquals(Color.BLACK, ColorUtils.parseColorOrDefault("not a colour", Color.BLACK));
        assertEquals(Color.BLACK, ColorUtils.parseColorOrDefault("", Color.BLACK));
    }
}
