/*
 * Carries a record's attachments and two optional actions, edit and remove, each naming the record
 * fields that receive the attachment id and file name; as a ConditionCell it also has a fulfilled
 * state.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Attachment;

import java.util.List;

/**
 * The attachments of a record, with the fields used to rename or remove one.
 */
public class AttachmentCell extends ConditionCell {

    /**
     * The record fields an edit or remove action writes.
     */
    public static class AttachmentAction {

        @SerializedName("AttachmentIdFieldId")
        private String attachmentIdFieldId;

        @SerializedName("FileNameFieldId")
        private String fileNameFieldId;

        /**
         * The action run for edit or remove; it is public and has no getter, so callers read the
         * field directly.
         */
        @SerializedName("Action")
        public ActionModel action;

        public String getAttachmentIdFieldId() {
            return attachmentIdFieldId;
        }

        public String getFileNameFieldId() {
            return fileNameFieldId;
        }
    }

    @SerializedName("Attachments")
    public List<Attachment> attachments;

    /**
     * Null when the server sends no Edit block; the same holds for Remove.
     */
    @SerializedName("Edit")
    private AttachmentAction edit;

    @SerializedName("Remove")
    private AttachmentAction remove;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public AttachmentAction getEdit() {
        return edit;
    }

    public AttachmentAction getRemove() {
        return remove;
    }
}
