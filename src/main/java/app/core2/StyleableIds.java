package app.core2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Attribute sets read with obtainStyledAttributes by views that are not in a layout package.
 */
public final class StyleableIds {

    /**
     * SignatureView: index 0 the width ratio, 1 the height ratio, 2 the aspect mode.
     */
    public static final int[] attrIds152 = {R.attr.widthRatio, R.attr.heightRatio, R.attr.aspectMode};

    private StyleableIds() {
    }
}
