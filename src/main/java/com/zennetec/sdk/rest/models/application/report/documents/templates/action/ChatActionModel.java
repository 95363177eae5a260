package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Starts a chat session, submitting a form to the server first.
 */
public class ChatActionModel extends BaseActionModel {

    @SerializedName("ClientInputForm")
    private ClientInputForm clientInputForm;

    public ClientInputForm getClientInputForm() {
        return clientInputForm;
    }

    /**
     * The action, context and params the chat session is started with.
     */
    public static class ClientInputForm {

        @SerializedName("ActionId")
        private String actionId;

        @SerializedName("Context")
        private JsonElement context;

        @SerializedName("Params")
        private List<JsonElement> params;

        public String getActionId() {
            return actionId;
        }

        public JsonElement getContext() {
            return context;
        }

        public List<JsonElement> getParams() {
            return params;
        }
    }
}
