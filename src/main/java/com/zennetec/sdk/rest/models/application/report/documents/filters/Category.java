/*
 * A list category read from JSON with an id and a selected flag of its own, and passed between
 * Android components as a Parcelable. Its parcel holds the CellFilter fields, then the category
 * fields, then the two value lists, and the Parcel constructor must read them in exactly the order
 * writeToParcel writes them.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.util.Identifiable;

/**
 * A category of a list's filters, selected or not.
 */
public class Category extends CellFilter implements Parcelable, Identifiable {

    @SerializedName("CategoryId")
    String categoryId;

    @SerializedName("Selected")
    boolean selected;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readString();
        title = in.readString();
        ordinal = in.readInt();
        categoryId = in.readString();
        selected = in.readByte() != 0;
        // The lists start empty, so reading appends the parcelled values into them.
        in.readTypedList(getAllValues(), Pair.CREATOR);
        in.readTypedList(getSelectedValues(), Pair.CREATOR);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        // An id that is already set is kept; only a missing one takes the category id.
        if (id == null) {
            id = categoryId;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(ordinal);
        dest.writeString(categoryId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeTypedList(getAllValues());
        dest.writeTypedList(getSelectedValues());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
