package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

public final class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        // The int cast truncates, e.g. 10.5px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int parseColor(String colorStr, int defaultColor) {
        // validate input param
        if (TextUtils.isEmpty(colorStr) || colorStr.charAt(0) != '#') {
            return defaultColor;
        } else {
            long parsedColor;
            try {
                // The text after '#' is read as hex. "#FF0000" gives 0xFF0000, and the 7-character
                // branch adds alpha, making 0xFFFF0000. "#80FF0000" already carries alpha 0x80.
                parsedColor = Long.parseLong(colorStr.substring(1), 16);
                if (colorStr.length() == 7) {
                    // Set the alpha value
                    parsedColor |= 0x00000000ff000000;
                }

            } catch (NumberFormatException e) {
                return defaultColor;
            }

            return (int) parsedColor;
        }
    }

    /**
     * Gets a String representing the codepoint from the string hexadecimal value
     *
     * @param code Represents the codepoint as a hexadecimal number string
     * @return String with codepoint
     */
    public static String codePointFromHex(String code) {
        try {
            // "f101" becomes the single character U+F101. Null, non-hex or out-of-range input is
            // returned unchanged.
            int num = Integer.parseInt(String.valueOf(code), 16);
            return new String(Character.toChars(num));
        } catch (Exception e) {
            return code;
        }
    }
}
