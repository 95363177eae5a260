/*
 * Gathers Android color resource ids from the app's generated R class under short constant names,
 * so callers use these fields instead of R.color directly.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

public final class ColorIds {
    public static final int colorSurface = R.color.colorSurface;
    public static final int colorOnSurface = R.color.colorOnSurface;
    public static final int colorAccent =   R.color.colorAccent;
    public static final int colorDivider = R.color.colorDivider;
    /**
     * The campaign colors come in dark and light pairs, for both background and text.
     */
    public static final int darkBackground = R.color.campaign_background_dark;
    public static final int lightBackground = R.color.campaign_background_light;
    public static final int darkText = R.color.campaign_text_dark;
    public static final int lightText = R.color.campaign_text_light;
}
