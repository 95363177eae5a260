/*
 * Holds one section as Gson reads it from the Id, Label and Inputs keys, or as built through the
 * full constructor; every getter returns the stored value unchanged.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A titled group of inputs on a page.
 */
public class Section {

    @SerializedName("Id")
    private String id;

    @SerializedName("Label")
    private String label;

    @SerializedName("Inputs")
    private List<Input> inputs;

    public Section() {
    }

    public Section(String id, String label, List<Input> inputs) {
        this.id = id;
        this.label = label;
        // The list is kept as passed, not copied.
        this.inputs = inputs;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<Input> getInputs() {
        return inputs;
    }
}
