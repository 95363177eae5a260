package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A place on a custom map: the map it is on, its coordinate and its pin.
 */
public class CustomMapTemplateItem {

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

    @SerializedName("CustomMapDetails")
    private CustomMapDetails customMapDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomMapId() {
        return customMapId;
    }

    public String getCoordinateId() {
        return coordinateId;
    }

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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomMapTemplateItem that = (CustomMapTemplateItem) o;
        return Objects.equals(id, that.id) && Objects.equals(customMapId, that.customMapId)
                && Objects.equals(coordinateId, that.coordinateId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, customMapId, coordinateId);
    }
}
