package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The navigation part of the Cabrillo bridge: the page goes back, or to another URL or path.
 */
public class NavigationCabrilloPlugin {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface NavigationCabrilloCallback {
        void goBack();

        /**
         * Internal URLs load in the web view, others are opened as external links.
         */
        void goTo(String urlOrPath);
    }

    private final NavigationCabrilloCallback callback;

    public NavigationCabrilloPlugin(NavigationCabrilloCallback callback) {
        this.callback = callback;
    }

    boolean handle(String method, JSONObject params) {
        switch (method) {
            case "goBack":
                callback.goBack();
                return true;
            case "goTo":
                callback.goTo(params.optString("url", ""));
                return true;
            default:
                return false;
        }
    }
}
