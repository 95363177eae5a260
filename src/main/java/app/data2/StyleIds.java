/*
 * Exposes the app's Theme_Now style resource id as a constant.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

public final class StyleIds {
    public static final int themeId = R.style.Theme_Now;
}
