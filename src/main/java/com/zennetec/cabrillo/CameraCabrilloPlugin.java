package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The camera part of the Cabrillo bridge: the page asks for a barcode scan; the scanned value
 * comes back through CabrilloBridge.handleOnActivityResult.
 */
public class CameraCabrilloPlugin {

    /**
     * Request code of the barcode scanner the host starts.
     */
    public static final int BARCODE_REQUEST_CODE = 998;

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface CameraCabrilloCallback {
        void launchBarcodeScanner();
    }

    private final CameraCabrilloCallback callback;

    public CameraCabrilloPlugin(CameraCabrilloCallback callback) {
        this.callback = callback;
    }

    boolean handle(String method, JSONObject params) {
        if ("scanBarcode".equals(method)) {
            callback.launchBarcodeScanner();
            return true;
        }
        return false;
    }
}
