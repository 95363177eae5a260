package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.sgv.params.Margin;

/**
 * One view of an item view: its kind, the cell it shows, its size and decoration. The "Type"
 * names the class it is read into.
 */
public abstract class SGVModel {

    @SerializedName("Id")
    protected String id;

    @SerializedName("Type")
    protected String type;

    @SerializedName("CellId")
    protected String cellId;

    @SerializedName("Margin")
    protected Margin margin;

    @SerializedName("Background")
    protected SGVModel background;

    @SerializedName("CornerRadius")
    protected int cornerRadius;

    @SerializedName("BorderWidth")
    protected int borderWidth;

    @SerializedName("Width")
    protected int width;

    @SerializedName("Height")
    protected int height;

    public String getId() {
        return id;
    }

    public SGVType getType() {
        return SGVType.parse(type);
    }

    public String getCellId() {
        return cellId;
    }

    public Margin getMargin() {
        return margin;
    }

    public SGVModel getBackground() {
        return background;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Whether the view has its own size along the parent's orientation.
     */
    public boolean hasSize(LinearLayoutSGVModel.Orientation orientation) {
        return orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL ? width > 0 : height > 0;
    }
}
