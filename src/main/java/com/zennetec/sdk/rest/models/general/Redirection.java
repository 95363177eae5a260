package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;
import com.zennetec.sdk.rest.models.general.signature.Sign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where an action leads: a document, an applet launcher or a write-back action, with the texts of
 * its confirmation and the param values it hands over.
 */
public class Redirection {

    public enum RedirectionType {
        @SerializedName("document")
        TO_DOCUMENT,
        @SerializedName("applet_launcher")
        TO_ALP,
        @SerializedName("action")
        TO_ACTION,
        UNKNOWN
    }

    /**
     * The target of a redirection.
     */
    public static class Destination {

        @SerializedName("DocumentId")
        private String documentId;

        @SerializedName("AlpId")
        private String alpId;

        @SerializedName("ItemId")
        private String itemId;

        @SerializedName("ActionId")
        private String actionId;

        public String getDocumentId() {
            return documentId;
        }

        public String getAlpId() {
            return alpId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getActionId() {
            return actionId;
        }
    }

    @SerializedName("Type")
    private RedirectionType type;

    @SerializedName("Destination")
    private Destination destination;

    @SerializedName("Title")
    private String title;

    @SerializedName("ConfirmationText")
    private String conformationText;

    @SerializedName("ConfirmLabel")
    private String confirmLabel;

    @SerializedName("CancelLabel")
    private String cancelLabel;

    @SerializedName("RequestContext")
    private String requestContext;

    @SerializedName("RedirectedDocumentId")
    private String redirectedDocumentId;

    @SerializedName("AutoRedirectDestinationId")
    private String autoRedirectDestinationId;

    @SerializedName("Direct")
    private boolean direct;

    @SerializedName("Reauthenticate")
    private String reauthenticate;

    @SerializedName("Acknowledgement")
    private Acknowledgement acknowledgement;

    @SerializedName("Sign")
    private Sign sign;

    @SerializedName("FieldPropertyOverrides")
    private Map<String, FieldPropertyOverrides> fieldPropertyOverrides;

    @SerializedName("Params")
    private List<ParamValue<?>> params;

    /**
     * UNKNOWN when the server sent none or a kind the app does not know.
     */
    public RedirectionType getType() {
        return type != null ? type : RedirectionType.UNKNOWN;
    }

    public Destination getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    public String getConformationText() {
        return conformationText;
    }

    public String getConfirmLabel() {
        return confirmLabel;
    }

    public String getCancelLabel() {
        return cancelLabel;
    }

    public String getRequestContext() {
        return requestContext;
    }

    public String getRedirectedDocumentId() {
        return redirectedDocumentId;
    }

    public String getAutoRedirectDestinationId() {
        return autoRedirectDestinationId;
    }

    public boolean isDirect() {
        return direct;
    }

    /**
     * How the target asks for the user's credentials again, e.g. "required-single-use"; null
     * when it does not.
     */
    public String getReauthenticate() {
        return reauthenticate;
    }

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }

    public Sign getSign() {
        return sign;
    }

    /**
     * Never null.
     */
    public Map<String, FieldPropertyOverrides> getFieldPropertyOverrides() {
        return fieldPropertyOverrides != null ? fieldPropertyOverrides : new HashMap<>();
    }

    public String getDestinationDocumentId() {
        return destination != null ? destination.getDocumentId() : null;
    }

    public String getDestinationAlpId() {
        return destination != null ? destination.getAlpId() : null;
    }

    /**
     * The id of the target, whatever its kind: the applet launcher for TO_ALP, the action for
     * TO_ACTION and the document otherwise.
     */
    public String getDestinationId() {
        if (destination == null) {
            return null;
        }
        switch (getType()) {
            case TO_ALP:
                return destination.getAlpId();
            case TO_ACTION:
                return destination.getActionId();
            default:
                return destination.getDocumentId();
        }
    }

    /**
     * A document target needs a document id and an applet target an applet id; an action target
     * is always valid.
     */
    public boolean hasValidDestination() {
        switch (getType()) {
            case TO_DOCUMENT:
                return getDestinationDocumentId() != null && !getDestinationDocumentId().isEmpty();
            case TO_ALP:
                return getDestinationAlpId() != null && !getDestinationAlpId().isEmpty();
            case TO_ACTION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds a value handed to the target, replacing the one for the same param.
     */
    public void setParam(ParamValue<?> paramValue) {
        if (params == null) {
            params = new ArrayList<>();
        }
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).getId() != null && params.get(i).getId().equals(paramValue.getId())) {
                params.set(i, paramValue);
                return;
            }
        }
        params.add(paramValue);
    }

    /**
     * The handed-over values of the params the target document declares.
     */
    public List<ParamValue<?>> getParams(DocumentMetadata document) {
        return paramsFor(document.getParamFields());
    }

    /**
     * The handed-over values of the params the action declares.
     */
    public List<ParamValue<?>> getParams(ActionMetadataModel actionMetadata) {
        return paramsFor(actionMetadata.getParamFields());
    }

    private List<ParamValue<?>> paramsFor(List<ParamFieldModel> fields) {
        List<ParamValue<?>> result = new ArrayList<>();
        if (params == null || fields == null) {
            return result;
        }
        for (ParamValue<?> value : params) {
            for (ParamFieldModel field : fields) {
                if (field.getId() != null && field.getId().equals(value.getId())) {
                    result.add(value);
                    break;
                }
            }
        }
        return result;
    }
}
