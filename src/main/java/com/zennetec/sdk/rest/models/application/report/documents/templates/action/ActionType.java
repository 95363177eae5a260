/*
 * Maps each action kind's JSON text to the class an action of that kind is read into, returned by
 * getClassOf. UNKNOWN has no serialized name and maps to BaseActionModel.
 * ActionButtonModel.hasValidAction treats an UNKNOWN action as no valid action.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

/**
 * What an action does; picks the class an action is read into.
 */
public enum ActionType {
    @SerializedName("redirection")
    REDIRECTION(RedirectionActionModel.class),
    @SerializedName("template")
    TEMPLATE(TemplateActionModel.class),
    @SerializedName("attachment")
    ATTACHMENT(AttachmentActionModel.class),
    @SerializedName("link")
    LINK(LinkActionModel.class),
    @SerializedName("location")
    LOCATION(LocationActionModel.class),
    @SerializedName("phone")
    PHONE(PhoneActionModel.class),
    @SerializedName("email")
    EMAIL(EmailActionModel.class),
    @SerializedName("chat_launcher")
    CHAT_LAUNCHER(ChatActionModel.class),
    UNKNOWN(BaseActionModel.class);

    /**
     * Bounded to BaseActionModel so every kind's class can be read and used through the common
     * base.
     */
    private final Class<? extends BaseActionModel> classOf;

    ActionType(Class<? extends BaseActionModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends BaseActionModel> getClassOf() {
        return classOf;
    }
}
