package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.general.MediaModel;

/**
 * One value of an item or record, shown by the item view's view with the same cell id. The
 * "Type" names the class it is read into.
 */
public abstract class Cell {

    /**
     * Colours of a cell's text.
     */
    public static class Style {

        @SerializedName("FontColor")
        private String fontColor;

        public String getFontColor() {
            return fontColor;
        }
    }

    @SerializedName("Id")
    protected String id;

    @SerializedName("Type")
    protected String type;

    @SerializedName("Title")
    protected String title;

    @SerializedName("Action")
    protected ActionModel action;

    @SerializedName("Style")
    protected Style style;

    @SerializedName("Typography")
    protected String typography;

    @SerializedName("Hidden")
    protected boolean hidden;

    @SerializedName("ModifiedOffline")
    protected boolean modifiedOffline;

    public String getId() {
        return id;
    }

    public CellType getType() {
        return CellType.parse(type);
    }

    public String getTitle() {
        return title;
    }

    public ActionModel getAction() {
        return action;
    }

    public Style getStyle() {
        return style;
    }

    public String getTypography() {
        return typography;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isModifiedOffline() {
        return modifiedOffline;
    }

    /**
     * The media of a media cell; null for other cells.
     */
    public MediaModel getMedia() {
        return null;
    }

    /**
     * True when the cell has an action of a known type.
     */
    public boolean hasValidAction() {
        return action != null && action.getType() != ActionType.UNKNOWN;
    }
}
