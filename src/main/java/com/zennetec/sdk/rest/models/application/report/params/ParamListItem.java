/*
 * Carries one list option both as Gson reads it from the server and as an Android Parcelable.
 * writeToParcel and the protected parcel constructor keep the same field order, and the copy
 * constructor copies the same five fields. A new field therefore has to be added to all three, and
 * to equals and hashCode, to survive copies and parcels.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.util.Identifiable;

/**
 * One option of a param list. Subclasses write their own fields after these, in the same order as
 * their parcel constructor reads them.
 */
public class ParamListItem implements Parcelable, Identifiable {

    /**
     * Gson maps the lowercase names "item" and "none"; any other text leaves type null.
     */
    public enum Type {
        @SerializedName("item")
        ITEM,
        @SerializedName("none")
        NONE
    }

    @SerializedName("Id")
    protected String id;

    @SerializedName("ParamId")
    protected String paramId;

    @SerializedName("Title")
    protected String title;

    @SerializedName("Ordinal")
    protected int ordinal;

    @SerializedName("Type")
    protected Type type;

    public ParamListItem() {
    }

    public ParamListItem(ParamListItem item) {
        this.id = item.id;
        this.paramId = item.paramId;
        this.title = item.title;
        this.ordinal = item.ordinal;
        this.type = item.type;
    }

    protected ParamListItem(Parcel parcel) {
        this.id = parcel.readString();
        this.paramId = parcel.readString();
        this.title = parcel.readString();
        this.ordinal = parcel.readInt();
        int type = parcel.readInt();
        // The type travels as its enum ordinal, -1 for null. With ITEM then NONE, NONE is written
        // as 1 and read back as values()[1]. Reordering the constants changes what a written index
        // means.
        this.type = type == -1 ? null : Type.values()[type];
    }

    public String getId() {
        return id;
    }

    /**
     * The id sent to the server for this option; an item without one sends "".
     */
    public String getParamId() {
        return paramId != null ? paramId : "";
    }

    public String getTitle() {
        return title;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public Type getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(paramId);
        parcel.writeString(title);
        parcel.writeInt(ordinal);
        parcel.writeInt(type == null ? -1 : type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes keeps a subclass instance unequal to a plain item with the same
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        ParamListItem that = (ParamListItem) o;
        return ordinal == that.ordinal && Objects.equals(id, that.id)
                && Objects.equals(paramId, that.paramId) && Objects.equals(title, that.title)
                && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, paramId, title, ordinal, type);
    }

    /**
     * Always builds the base class; a subclass needs its own creator that calls its parcel
     * constructor.
     */
    public static final Creator<ParamListItem> CREATOR = new Creator<ParamListItem>() {
        @Override
        public ParamListItem createFromParcel(Parcel parcel) {
            return new ParamListItem(parcel);
        }

        @Override
        public ParamListItem[] newArray(int size) {
            return new ParamListItem[size];
        }
    };
}
