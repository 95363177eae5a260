/*
 * Holds an alert (title, body, type and an optional redirection) as Gson reads it from the JSON
 * keys named on its fields. The two constructors are for alerts built in code. One sets a title
 * and leaves the redirection null, and the other sets a redirection and leaves the title null.
 */
package com.zennetec.sdk.rest.models.actions;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * A message the server (or the app) shows after an action, possibly leading somewhere.
 */
public class AlertModel {

    /**
     * The constant names are the server's own.
     */
    public enum AlertType {
        error,
        warning,
        info
    }

    @SerializedName("Title")
    private String title;

    @SerializedName("Body")
    private String body;

    @SerializedName("Type")
    private AlertType type;

    @SerializedName("Redirection")
    private Redirection redirection;

    public AlertModel(String title, String body, AlertType type) {
        this.title = title;
        this.body = body;
        this.type = type;
    }

    public AlertModel(String body, Redirection redirection, AlertType type) {
        this.body = body;
        this.redirection = redirection;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public AlertType getType() {
        return type;
    }

    public Redirection getRedirection() {
        return redirection;
    }
}
