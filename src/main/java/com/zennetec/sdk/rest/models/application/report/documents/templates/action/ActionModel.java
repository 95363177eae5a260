package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

/**
 * An action of a button, cell or notification. The type names the class that holds its
 * details.
 */
public interface ActionModel {

    ActionType getType();

    boolean isAvailableOffline();

    /**
     * The id of the function the action belongs to, "" when it has none.
     */
    String getFunctionId();

    /**
     * The id of the screen (document) the action belongs to, "" when it has none.
     */
    String getDocumentId();

    /**
     * Whether the action has nothing to perform; only a template action can be empty.
     */
    default boolean isEmpty() {
        return false;
    }
}
