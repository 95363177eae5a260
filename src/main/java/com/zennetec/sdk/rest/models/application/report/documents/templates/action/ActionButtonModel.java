/*
 * Holds a button as Gson reads it: title, a style name or custom colours, icon, hidden flag and
 * action. hasValidAction accepts only a present action whose type is not UNKNOWN. For Android
 * parcels the whole object goes out as one JSON string through ParcelGson.GSON, and CREATOR reads
 * it back with the same Gson instance. The written text and the reading adapters must therefore
 * agree for the button to come back whole.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;

import parcelers.ParcelGson;

/**
 * A button with its title, look and action. In a parcel it travels as its JSON text, written
 * and read with the SDK's adapters.
 */
public class ActionButtonModel implements Parcelable {

    /**
     * Custom colours of a button without a style name.
     */
    public static class Style {

        @SerializedName("TextColor")
        private String textColor;

        @SerializedName("BackgroundColor")
        private String backgroundColor;

        @SerializedName("BorderColor")
        private String borderColor;

        public String getTextColor() {
            return textColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }
    }

    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("StyleName")
    private StyleName styleName;

    @SerializedName("Style")
    private Style style;

    @SerializedName("Icon")
    private IconModel iconModel;

    @SerializedName("Hidden")
    private boolean hidden;

    @SerializedName("Action")
    private ActionModel actionModel;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * setTitle is the class's only setter; every other field is set only when Gson reads the JSON.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public StyleName getStyleName() {
        return styleName;
    }

    public Style getStyle() {
        return style;
    }

    public IconModel getIconModel() {
        return iconModel;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ActionModel getActionModel() {
        return actionModel;
    }

    /**
     * True when the button has an action of a known type.
     */
    public boolean hasValidAction() {
        // A null action counts as invalid, as does one whose getType gives UNKNOWN.
        return actionModel != null && actionModel.getType() != ActionType.UNKNOWN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds a single string rather than one entry per field, so writing and reading
        // stay in step through createFromParcel.
        dest.writeString(ParcelGson.GSON.toJson(this));
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public static final Creator<ActionButtonModel> CREATOR = new Creator<ActionButtonModel>() {
        @Override
        public ActionButtonModel createFromParcel(Parcel source) {
            // Reads back the single string writeToParcel wrote; Gson's fromJson gives null for a
            // null string.
            return ParcelGson.GSON.fromJson(source.readString(), ActionButtonModel.class);
        }

        @Override
        public ActionButtonModel[] newArray(int size) {
            return new ActionButtonModel[size];
        }
    };
}
