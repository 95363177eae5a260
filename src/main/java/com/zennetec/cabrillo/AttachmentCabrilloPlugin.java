package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The attachment part of the Cabrillo bridge: the page asks the host to open an attachment, or names
 * the record that the files picked for its file input are attached to.
 */
public class AttachmentCabrilloPlugin {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface AttachmentCabrilloCallback {
        /**
         * Downloads and opens the attachment record with this sys_id.
         */
        void viewFile(String sys_id);

        /**
         * The record (table, sys_id, encryption context) that the files the page's file input picks
         * are uploaded to.
         */
        void addFile(String type, String filename, String data);
    }

    private final AttachmentCabrilloCallback callback;

    public AttachmentCabrilloPlugin(AttachmentCabrilloCallback callback) {
        this.callback = callback;
    }

    boolean handle(String method, JSONObject params) {
        if ("viewFile".equals(method)) {
            callback.viewFile(params.optString("sysId", null));
            return true;
        }
        if ("addFile".equals(method)) {
            callback.addFile(params.optString("tableName", null), params.optString("sysId", null),
                params.optString("encryptionContext", ""));
            return true;
        }
        return false;
    }
}
