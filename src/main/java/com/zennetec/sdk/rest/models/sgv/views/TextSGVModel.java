/*
 * Holds the text settings that Gson reads for a text view. The fields are protected so subclasses
 * can reuse them. Only getTextAlignment supplies a default; the other getters return null or 0
 * when a key is missing, so a missing MaxLines reaches callers as 0. ButtonSGVModel overrides
 * getTextAlignment to return the raw field, so the LEFT fallback applies to plain text views but
 * not to buttons.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.params.Font;

/**
 * A text view: fixed text or the text of its cell, with font, colour and alignment.
 */
public class TextSGVModel extends SGVModel {

    /**
     * The values are mapped from lowercase JSON strings. TOP and BOTTOM sit next to the horizontal
     * values, so this one field can carry either axis.
     */
    public enum TextAlignment {
        @SerializedName("left")
        LEFT,
        @SerializedName("right")
        RIGHT,
        @SerializedName("top")
        TOP,
        @SerializedName("bottom")
        BOTTOM,
        @SerializedName("center")
        CENTER
    }

    @SerializedName("Text")
    protected String text;

    @SerializedName("Font")
    protected Font font;

    @SerializedName("Typography")
    protected String typography;

    @SerializedName("Icon")
    protected IconModel icon;

    @SerializedName("MaxLines")
    protected int maxLines;

    @SerializedName("TextAlignment")
    protected TextAlignment textAlignment;

    @SerializedName("TextColor")
    protected String textColor;

    public String getText() {
        return text;
    }

    public Font getFont() {
        return font;
    }

    public String getTypography() {
        return typography;
    }

    public IconModel getIcon() {
        return icon;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * LEFT when none was sent.
     */
    public TextAlignment getTextAlignment() {
        return textAlignment != null ? textAlignment : TextAlignment.LEFT;
    }

    public String getTextColor() {
        return textColor;
    }
}
