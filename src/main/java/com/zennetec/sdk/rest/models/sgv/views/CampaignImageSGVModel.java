/*
 * Gson fills this view from JSON. The title and subtitle are not text here but ids of cells, and
 * the two enums map the lowercase strings "over"/"under" and "light"/"dark". Every getter returns
 * its raw field, so a missing or unrecognised DisplayType or DisplayTheme comes back as null, and
 * a missing FocusOnFaces as false.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

/**
 * The image of a campaign card with its title and subtitle cells, drawn over or under it.
 */
public class CampaignImageSGVModel extends SGVModel {

    public enum DisplayType {
        @SerializedName("over")
        OVER,
        @SerializedName("under")
        UNDER
    }

    public enum DisplayTheme {
        @SerializedName("light")
        LIGHT,
        @SerializedName("dark")
        DARK
    }

    @SerializedName("TitleCellId")
    private String titleCellId;

    @SerializedName("SubtitleCellId")
    private String subtitleCellId;

    @SerializedName("DisplayType")
    private DisplayType displayType;

    @SerializedName("DisplayTheme")
    private DisplayTheme displayTheme;

    @SerializedName("FocusOnFaces")
    private boolean focusOnFaces;

    public String getTitleCellId() {
        return titleCellId;
    }

    public String getSubtitleCellId() {
        return subtitleCellId;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public DisplayTheme getDisplayTheme() {
        return displayTheme;
    }

    public boolean isFocusOnFaces() {
        return focusOnFaces;
    }
}
