/*
 * Holds the email an email action composes, read by Gson from the "Email" key; null when the
 * server sent none.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Email;

/**
 * Composes an email.
 */
public class EmailActionModel extends BaseActionModel {

    @SerializedName("Email")
    private Email email;

    public Email getEmail() {
        return email;
    }
}
