package com.zennetec.sdk.rest.models.sgv.cells;

/**
 * A text cell, fulfilled once its link has been opened.
 */
public class TextCell extends TextValueCell {

    private transient int clickCount;

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
