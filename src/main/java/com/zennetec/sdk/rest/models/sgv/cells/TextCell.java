/*
 * Adds a colour theme, an icon and a click counter to a text value cell.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.SGVTheme;

/**
 * A text cell, fulfilled once its link has been opened.
 */
public class TextCell extends TextValueCell {

    /**
     * Transient, so it is not read from JSON; it starts at 0 and changes only through
     * setClickCount.
     */
    private transient int clickCount;

    @SerializedName("Theme")
    private SGVTheme theme;

    @SerializedName("Icon")
    private IconModel icon;

    public SGVTheme getTheme() {
        return theme;
    }

    public IconModel getIcon() {
        return icon;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
