package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every action has; also what an action of an unknown type is read into.
 */
public class BaseActionModel implements ActionModel {

    @SerializedName("Type")
    protected ActionType type;

    @SerializedName("ActionId")
    protected String actionId;

    @SerializedName("AvailableOffline")
    protected boolean availableOffline;

    @SerializedName("FunctionId")
    protected String functionId;

    @SerializedName("DocumentId")
    protected String documentId;

    /**
     * UNKNOWN when the server sent none or a type the app does not know.
     */
    @Override
    public ActionType getType() {
        return type != null ? type : ActionType.UNKNOWN;
    }

    public String getActionId() {
        return actionId;
    }

    @Override
    public boolean isAvailableOffline() {
        return availableOffline;
    }

    @Override
    public String getFunctionId() {
        return functionId != null ? functionId : "";
    }

    @Override
    public String getDocumentId() {
        return documentId != null ? documentId : "";
    }
}
