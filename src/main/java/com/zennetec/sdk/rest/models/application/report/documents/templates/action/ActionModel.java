package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

/**
 * An action of a button, cell or notification. The type names the class that holds its
 * details.
 */
public interface ActionModel {

    ActionType getType();

    boolean isAvailableOffline();
}
