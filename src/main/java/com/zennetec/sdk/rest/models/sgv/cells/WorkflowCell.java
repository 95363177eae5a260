/*
 * Gson reads a workflow cell from JSON: the "Steps" array becomes a list of WorkflowModel, each
 * holding a label and an icon, next to the text value it inherits from TextValueCell. Callers get
 * the steps through getWorkflowModels.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a workflow, with the current one given by the value.
 */
public class WorkflowCell extends TextValueCell {

    public static class WorkflowModel {

        @SerializedName("Label")
        private String label;

        @SerializedName("Icon")
        private IconModel icon;

        public String getLabel() {
            return label;
        }

        public IconModel getIcon() {
            return icon;
        }
    }

    @SerializedName("Steps")
    private List<WorkflowModel> workflowModels;

    /**
     * Never null.
     */
    public List<WorkflowModel> getWorkflowModels() {
        // When Steps was absent, each call returns a new empty list that is not stored, so
        // anything added to it is lost.
        return workflowModels != null ? workflowModels : new ArrayList<>();
    }
}
