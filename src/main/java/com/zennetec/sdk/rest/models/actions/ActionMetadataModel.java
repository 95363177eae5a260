package com.zennetec.sdk.rest.models.actions;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A write-back action as the server describes it: its id, name and the form it asks for.
 */
public class ActionMetadataModel {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Form")
    private ParamFormNetworkModel form;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ParamFormNetworkModel getForm() {
        return form;
    }

    public ParamFormNetworkModel getParamFormNetworkModel() {
        return form;
    }

    /**
     * The fields of the form's first section; empty when there are none.
     */
    public List<ParamFieldModel> getParamFields() {
        if (form == null || form.getSections() == null || form.getSections().isEmpty()
                || form.getSections().get(0).getFields() == null) {
            return new ArrayList<>();
        }
        return form.getSections().get(0).getFields();
    }
}
