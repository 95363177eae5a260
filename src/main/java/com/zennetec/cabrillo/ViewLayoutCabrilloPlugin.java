package com.zennetec.cabrillo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The view layout part of the Cabrillo bridge: the page sets the title, the toolbar and bottom
 * buttons, the spinner and the back button of its host.
 */
public class ViewLayoutCabrilloPlugin {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface ViewLayoutCabrilloCallback {
        String getTitle();

        void onSetTitle(String title);

        void onSetNavigationButtons(List<CabrilloButton> buttons);

        void onSetBottomButtons(List<CabrilloButton> buttons);

        void showSpinner(boolean keyboardVisible);

        void hideSpinner();

        void cabrilloHideBackButton();

        void cabrilloShowBackButton();
    }

    private final ViewLayoutCabrilloCallback callback;

    public ViewLayoutCabrilloPlugin(ViewLayoutCabrilloCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs one view layout message; false when the method is not one of this plugin's.
     */
    boolean handle(String method, JSONObject params) {
        switch (method) {
            case "setTitle":
                callback.onSetTitle(params.optString("title", ""));
                return true;
            case "setNavigationButtons":
                callback.onSetNavigationButtons(readButtons(params.optJSONArray("buttons")));
                return true;
            case "setBottomButtons":
                callback.onSetBottomButtons(readButtons(params.optJSONArray("buttons")));
                return true;
            case "showSpinner":
                callback.showSpinner(params.optBoolean("keyboardVisible", false));
                return true;
            case "hideSpinner":
                callback.hideSpinner();
                return true;
            case "hideBackButton":
                callback.cabrilloHideBackButton();
                return true;
            case "showBackButton":
                callback.cabrilloShowBackButton();
                return true;
            default:
                return false;
        }
    }

    private static List<CabrilloButton> readButtons(JSONArray array) {
        List<CabrilloButton> buttons = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    buttons.add(CabrilloButton.fromJson(json));
                }
            }
        }
        return buttons;
    }
}
