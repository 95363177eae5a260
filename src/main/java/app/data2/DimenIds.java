/*
 * Maps each typography text size to its generated dimension resource id in static int constants,
 * so code can name a size by its role; each id becomes a pixel size only when read through
 * Android's Resources at run time.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Dimension resource ids of the text sizes the item view typographies use.
 */
public final class DimenIds {
    public static final int textSizeBody = R.dimen.sgv_text_size_body;
    public static final int textSizeTitle1 = R.dimen.sgv_text_size_title1;
    public static final int textSizeTitle2 = R.dimen.sgv_text_size_title2;
    public static final int textSizeSubhead = R.dimen.sgv_text_size_subhead;
    public static final int textSizeCaption1 = R.dimen.sgv_text_size_caption1;
    public static final int textSizeCaption2 = R.dimen.sgv_text_size_caption2;
    public static final int textSizeHighlightedValue = R.dimen.sgv_text_size_highlighted_value;
    public static final int textSizeLargeTitle = R.dimen.sgv_text_size_large_title;

    /**
     * Private so the class is never instantiated; it only carries constants.
     */
    private DimenIds() {
    }
}
