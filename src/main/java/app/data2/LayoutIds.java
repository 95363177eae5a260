/*
 * Exposes the two custom toolbar layout resource ids, title and subtitle, as constants.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

public final class LayoutIds {
    public static final int layoutTitle = R.layout.custom_toolbar_title_view;
    public static final int layoutSubtitle = R.layout.custom_toolbar_subtitle_view;
}
