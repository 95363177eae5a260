/*
 * Describes one pin on a custom map: which map and coordinate it sits on, its label and colour,
 * free-form details, and the cells and buttons shown for it. Gson fills every field. Equality and
 * hashing use only id, customMapId and coordinateId, so two items that agree on those are
 * interchangeable in sets and maps whatever their pin or cells say.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A place on a custom map: the map it is on, its coordinate and its pin.
 */
public class CustomMapTemplateItem implements SGVDecorationItem {

    @SerializedName("Id")
    private String id;

    @SerializedName("CustomMapId")
    private String customMapId;

    @SerializedName("CoordinateId")
    private String coordinateId;

    @SerializedName("ProviderKey")
    private String providerKey;

    @SerializedName("PinText")
    private String pinText;

    @SerializedName("PinColor")
    private String pinColor;

    /**
     * Gson reads this key through whatever adapter is registered for CustomMapDetails; null when
     * absent.
     */
    @SerializedName("CustomMapDetails")
    private CustomMapDetails customMapDetails;

    @SerializedName("Cells")
    private List<Cell> cells;

    @SerializedName("Buttons")
    private List<ActionButtonModel> buttons;

    public String getId() {
        return id;
    }

    /**
     * Changing id alters equals and hashCode, so an item already in a HashSet or HashMap key can
     * no longer be found there.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCustomMapId() {
        return customMapId;
    }

    public String getCoordinateId() {
        return coordinateId;
    }

    /**
     * Same caution as setId: the coordinate takes part in equality and hashing.
     */
    public void setCoordinateId(String coordinateId) {
        this.coordinateId = coordinateId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getPinText() {
        return pinText;
    }

    public String getPinColor() {
        return pinColor;
    }

    public CustomMapDetails getCustomMapDetails() {
        return customMapDetails;
    }

    @Override
    public List<Cell> getCells() {
        // When cells is null each call returns a new empty list, so items added to it are not kept
        // on the item.
        return cells != null ? cells : new ArrayList<>();
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        // Same as getCells: a null field yields a new, detached empty list on every call.
        return buttons != null ? buttons : new ArrayList<>();
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        // Always null, so callers of this interface method must handle null rather than an empty
        // list.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // CustomMapTemplateItem.
        if (o == null || getClass() != o.getClass()) return false;
        CustomMapTemplateItem that = (CustomMapTemplateItem) o;
        // Nulls compare equal through Objects.equals; e.g. two items with id "a", customMapId null
        // and coordinateId "c" are equal even with different pinText.
        return Objects.equals(id, that.id) && Objects.equals(customMapId, that.customMapId)
                && Objects.equals(coordinateId, that.coordinateId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, keeping equal items in the same hash
        // bucket.
        return Objects.hash(id, customMapId, coordinateId);
    }
}
