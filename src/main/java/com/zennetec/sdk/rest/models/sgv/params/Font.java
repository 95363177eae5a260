package com.zennetec.sdk.rest.models.sgv.params;

import com.google.gson.annotations.SerializedName;

/**
 * A text font: family name, style and size in sp, with the size it may shrink to.
 */
public class Font {

    public enum Style {
        @SerializedName("regular")
        REGULAR,
        @SerializedName("bold")
        BOLD,
        @SerializedName("italic")
        ITALIC,
        @SerializedName("semibold")
        SEMIBOLD
    }

    @SerializedName("Name")
    private String name;

    @SerializedName("Style")
    private Style style;

    @SerializedName("Size")
    private int size;

    @SerializedName("MinSize")
    private int minSize;

    public String getName() {
        return name;
    }

    /**
     * REGULAR when none was sent.
     */
    public Style getStyle() {
        return style != null ? style : Style.REGULAR;
    }

    public int getSize() {
        return size;
    }

    public int getMinSize() {
        return minSize;
    }
}
