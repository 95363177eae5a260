/*
 * Exposes twelve font resource ids from the generated R class as public static int constants, so
 * other code names the icon fonts through this class. A caller still has to load the typeface from
 * the id itself. Unlike DimenIds, this class has no private constructor.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the icon font resource ids under fixed names for shared use.
 */
public final class FontIds {
    public static final int glyphicons = R.font.glyphicons;
    public static final int icomoonFree = R.font.icomoon_free;
    public static final int fontAwesome = R.font.font_awesome;
    public static final int fontAwesomePro = R.font.font_awesome_pro;
    public static final int icomoon = R.font.icomoon;
    public static final int icomoonTabBarSelected = R.font.icomoon_tab_bar_selected;
    public static final int icomoonTabBarUnselected = R.font.icomoon_tab_bar_unselected;
    public static final int nowMobileIconsButtons = R.font.now_mobile_icons_buttons;
    public static final int nowMobileIconsCards = R.font.now_mobile_icons_cards;
    public static final int nowMobileIconsAlpNavbar = R.font.now_mobile_icons_alp_navbar;
    public static final int nowMobileIcons = R.font.now_mobile_icons;
    public static final int nowMobileIconsHardcoded = R.font.now_mobile_icons_hardcoded;
}
