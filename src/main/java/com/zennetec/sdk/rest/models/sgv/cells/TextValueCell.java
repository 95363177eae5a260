package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A cell shown as text.
 */
public abstract class TextValueCell extends ConditionCell {

    @SerializedName("Value")
    protected String value;

    public String getValue() {
        return value;
    }

    /**
     * The text to show; "" for none.
     */
    public CharSequence getText(Context context) {
        return value != null ? value : "";
    }
}
