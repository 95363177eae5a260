package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The attachment part of the Cabrillo bridge: the page asks the host to open an attachment.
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
        return false;
    }
}
