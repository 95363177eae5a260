/*
 * Exposes the title and body text appearance style resource ids as constants.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

public final class TextAppearanceIds {
    public static final int textAppearanceTitle = R.style.TextAppearanceTitle;
    public static final int textAppearanceBody = R.style.TextAppearanceBody;
}
