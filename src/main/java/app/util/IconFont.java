/*
 * Lists the icon fonts bundled as font resources and loads each one's Typeface on demand, caching
 * it in the enum constant. fromName picks a constant by name and falls back to the platform
 * default typeface. hasGlyph tests whether a typeface can draw a code point given as a hex string.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.PaintCompat;

import app.data2.FontIds;

public enum IconFont {

    GLYPHICONS("GLYPHICONS", FontIds.glyphicons),
    ICOMOON_FREE("IcoMoon-Free", FontIds.icomoonFree),
    FONT_AWESOME("Font Awesome 5 Free", FontIds.fontAwesome),
    FONT_AWESOME_PRO("Font Awesome 5 Pro Regular", FontIds.fontAwesomePro),
    FONT_ICOMOON("icomoon", FontIds.icomoon),
    FONT_ICOMOON_TAB_BAR_SELECTED("icomoon_tab_bar_selected", FontIds.icomoonTabBarSelected),
    FONT_ICOMOON_TAB_BAR_UNSELECTED("icomoon_tab_bar_unselected", FontIds.icomoonTabBarUnselected),
    QUICK_ACTIONS("now-mobile-icons-buttons", FontIds.nowMobileIconsButtons),
    SGVIEW("now-mobile-icons-cards", FontIds.nowMobileIconsCards),
    NAVIGATION_BAR("now-mobile-icons-ALPnavbar", FontIds.nowMobileIconsAlpNavbar),
    APPLET("now-mobile-icons", FontIds.nowMobileIcons),
    BOTTOM_SHEET_FORM_ICONS("now-mobile-icons-hardcoded", FontIds.nowMobileIconsHardcoded);
    /**
     * One Paint shared by all hasGlyph calls; each call sets its typeface before testing.
     */
    private static final Paint paint = new Paint();

    private final String name;
    private final int fontResource;

    private Typeface typeface;

    IconFont(String name, int fontResource) {
        this.name = name;
        this.fontResource = fontResource;
    }

    public static Typeface defaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static boolean hasGlyph(String code, Typeface typeface) {
        paint.setTypeface(typeface);
        // ViewUtils.codePointFromHex turns the hex code into a character, so "41" is tested as
        // "A"; a string that is not valid hex is tested as it is.
        return PaintCompat.hasGlyph(paint, ViewUtils.codePointFromHex(code));
    }

    public static Typeface fromName(Context context, String name) {
        // The name match ignores case and the first match wins; a null or unmatched name returns
        // Typeface.DEFAULT without loading any font.
        for (IconFont iconFont : values()) {
            if (iconFont.getName().equalsIgnoreCase(name)) {
                return iconFont.load(context);
            }
        }
        return defaultTypeface();
    }

    public Typeface load(Context context) {
        // The font is read once and then reused; if getFont returns null, nothing is cached and
        // the next call tries again.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontResource);
        }
        return typeface;
    }

    public String getName() {
        return name;
    }
}
