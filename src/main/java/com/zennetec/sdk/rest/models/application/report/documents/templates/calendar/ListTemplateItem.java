package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;

import java.util.List;

/**
 * An item of a list, map or calendar template: a record with its place, phone, event type and
 * the form it opens.
 */
public class ListTemplateItem extends SGVItem implements Cloneable {

    @SerializedName("Location")
    protected Location location;

    @SerializedName("Phone")
    protected Phone phone;

    @SerializedName("PinColor")
    protected String pinColor;

    @SerializedName("EventType")
    protected String eventType;

    @SerializedName("EmbeddedForm")
    protected FormScreenTemplateModel embeddedForm;

    public Location getLocation() {
        return location;
    }

    /**
     * The item's place on the map; null when it has no coordinates.
     */
    public LatLng getPosition() {
        if (location == null || location.getCoordinates() == null) {
            return null;
        }
        return new LatLng(location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude());
    }

    public Phone getPhone() {
        return phone;
    }

    public String getPinColor() {
        return pinColor;
    }

    public String getEventType() {
        return eventType;
    }

    public FormScreenTemplateModel getEmbeddedForm() {
        return embeddedForm;
    }

    /**
     * A shallow copy: the copy shares the cells, buttons and nested models of this item.
     */
    @Override
    public ListTemplateItem clone() {
        try {
            return (ListTemplateItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The form the item opens, titled with the given title and knowing the documents embedded in
     * it; null when the item has none.
     */
    public FormScreenTemplateModel getEmbeddedFormScreen(String title, List<DocumentMetadata> embeddedDocuments) {
        if (embeddedForm == null) {
            return null;
        }
        if (embeddedForm.getTitle() == null) {
            BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(embeddedForm, title);
        }
        if (embeddedForm.embeddedTemplateDocumentMetadata == null) {
            embeddedForm.embeddedTemplateDocumentMetadata = embeddedDocuments;
        }
        return embeddedForm;
    }
}
