/*
 * Converts color ints to "#RRGGBB" text without alpha and parses color strings with a fallback.
 */
package com.zennetec.mobilesky.utils;

import android.graphics.Color;
import android.text.TextUtils;

import timber.log.Timber;

public class ColorUtils {

  public static String toHexString(int color) {
    // Masking with 0xFFFFFF drops the alpha byte: 0x80FF8800 becomes "#FF8800".
    return String.format("#%06X", color & 0xFFFFFF);
  }

  public static String normalizeColor(String color) {
    if (color.length() == 7 && color.startsWith("#")) {
      return color;
    } else if (color.length() == 9 && color.startsWith("#")) {
      // Nine characters means "#AARRGGBB", and substring(3) skips "#" and alpha: "#80FF8800"
      // becomes "#FF8800".
      return "#" + color.substring(3);
    } else {
      return null;
    }
  }

  public static int parseColorOrDefault(String color, int defaultColor) {
    if (TextUtils.isEmpty(color)) {
      return defaultColor;
    } else {
      try {
        return Color.parseColor(color);
      } catch (RuntimeException e) {
        Timber.e(e, "Illegal background color: %s", color);
        return defaultColor;
      }
    }
  }
}
