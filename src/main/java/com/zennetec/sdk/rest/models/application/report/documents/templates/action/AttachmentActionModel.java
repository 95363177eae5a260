/*
 * Holds the attachment part of an attachment action, read by Gson from the "Attachment" key. Its
 * nested Attachment carries only the upload URL, and either getter returns null when the JSON
 * omits its key.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * Adds an attachment to a record.
 */
public class AttachmentActionModel extends BaseActionModel {

    @SerializedName("Attachment")
    private Attachment attachment;

    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Where the file is uploaded.
     */
    public static class Attachment {

        @SerializedName("UploadUrl")
        private UrlModel uploadUrl;

        public UrlModel getUploadUrl() {
            return uploadUrl;
        }
    }
}
