/*
 * Holds the link a link action opens, read by Gson from the "Link" key; null when the server sent
 * none.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Link;

/**
 * Opens a link.
 */
public class LinkActionModel extends BaseActionModel {

    @SerializedName("Link")
    private Link link;

    public Link getLink() {
        return link;
    }
}
