/*
 * Holds one saved favorite as Gson reads it, plus a display-only creation date text that the
 * transient keyword keeps out of JSON. getCreationDate returns the "CreatedDate" value, which is
 * what FavoriteModelCreatedDateComparator orders by. The document context is kept as a raw
 * JsonElement and turned into text only when asked. clone makes a shallow copy, so the param and
 * filter lists, the icon and the context are shared with the original.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.util.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen the user saved as a favorite: the document, its params and filters, and when it was
 * made and last opened.
 */
public class FavoriteModel implements Cloneable, Identifiable {

    @SerializedName("Id")
    private String id;

    @SerializedName("FavoriteId")
    private String favoriteId;

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Icon")
    private IconModel icon;

    /**
     * Missing "CreatedDate" or "LastUsedDate" keys read as 0, since both fields are primitive
     * longs.
     */
    @SerializedName("CreatedDate")
    private long createdDate;

    @SerializedName("LastUsedDate")
    private long lastUsedDate;

    @SerializedName("UIParams")
    private List<ServerParamValue<?>> uiParams;

    @SerializedName("FilterConditions")
    private ArrayList<ListParamFilterValue> filterConditions;

    /**
     * Kept as a raw JsonElement so that whatever JSON shape arrives is held unchanged until
     * getStringDocumentContext turns it into text.
     */
    @SerializedName("DocumentContext")
    private JsonElement documentContext;

    @SerializedName("AvailableOffline")
    private boolean availableOffline;

    /**
     * The creation date as shown in the list, set by the screen.
     */
    private transient String creationDateAsString;

    public String getId() {
        return id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getTitle() {
        return title;
    }

    public IconModel getIcon() {
        return icon;
    }

    public long getCreationDate() {
        return createdDate;
    }

    public String getCreationDateAsString() {
        return creationDateAsString;
    }

    public void setCreationDateAsString(String creationDateAsString) {
        this.creationDateAsString = creationDateAsString;
    }

    public boolean isAvailableOffline() {
        return availableOffline;
    }

    public long getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(long lastUsedDate) {
        // Only lastUsedDate and the display text can be changed after reading, since no other
        // field has a setter.
        this.lastUsedDate = lastUsedDate;
    }

    public List<ServerParamValue<?>> getUiParams() {
        return uiParams;
    }

    public ArrayList<ListParamFilterValue> getFilterConditions() {
        return filterConditions;
    }

    /**
     * The document context as text; null when there is none.
     */
    public String getStringDocumentContext() {
        if (documentContext == null || documentContext.isJsonNull()) {
            return null;
        }
        // A JSON string primitive gives its bare text without quotes, so "abc" becomes abc, and a
        // number gives its digits. An object or array gives its JSON text, such as {"a":1}.
        return documentContext.isJsonPrimitive() ? documentContext.getAsString() : documentContext.toString();
    }

    @Override
    public FavoriteModel clone() {
        try {
            // Object.clone copies the field values, so the lists and the JsonElement are shared
            // with the original, while setting lastUsedDate on the copy leaves the original
            // unchanged.
            return (FavoriteModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached because the class implements Cloneable. Wrapping the exception
            // keeps the checked exception out of clone's signature.
            throw new AssertionError(e);
        }
    }
}
