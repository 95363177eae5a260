/*
 * Maps drawable resource ids from the generated R class to short constant names. They cover brand
 * logos, the login background, video placeholder images and dark and light divider backgrounds.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

public final class DrawableIds {
    public static final int logoDrawable = R.drawable.brand_logo_horizontal_login;
    public static final int bannerDrawable = R.drawable.brand_logo_vertical_splash;
    public static final int iconDrawable = R.drawable.brand_logo_notification;
    public static final int backgroundDrawable = R.drawable.background_login;
    /**
     * The four video ids cover fallback, unavailable, no-video background and loading states. The
     * plain names background and icon refer only to these video resources.
     */
    public static final int fallbackDrawable = R.drawable.video_fallback;
    public static final int unavailableDrawable = R.drawable.video_unavailable;
    public static final int background = R.drawable.video_no_video_background;
    public static final int icon = R.drawable.video_loading_icon;
    public static final int darkDividerBackground = R.drawable.divider_background_dark;
    public static final int lightDividerBackground = R.drawable.divider_background_light;
}
