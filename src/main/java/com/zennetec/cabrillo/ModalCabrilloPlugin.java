package com.zennetec.cabrillo;

import android.content.Intent;

import org.json.JSONObject;

/**
 * The modal part of the Cabrillo bridge: a page asks the host to present another page as a modal,
 * or to dismiss the modal it is shown in.
 */
public class ModalCabrilloPlugin {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface ModalCabrilloCallback {
        /**
         * Presents the page of the parameters as a modal; callback is the script to run once it
         * is dismissed.
         */
        void presentModal(ModalParameters modalParameters, String callback);

        /**
         * Dismisses the modal this page is shown in, with the given result.
         */
        void dismissModal(Intent resultIntent);

        /**
         * The script to run in the presenting page once this modal is dismissed.
         */
        String provideDismissModalCabrilloCallbackString();
    }

    /**
     * Extras of a dismissed modal's result: the presenting page's dismiss script and the page's
     * result.
     */
    static final String EXTRA_DISMISS_CALLBACK = "cabrillo_dismiss_callback";
    static final String EXTRA_RESULT = "cabrillo_result";

    private final ModalCabrilloCallback callback;

    public ModalCabrilloPlugin(ModalCabrilloCallback callback) {
        this.callback = callback;
    }

    /**
     * presentModal opens the page of url/title/closeButtonStyle with the page's dismiss script;
     * dismissModal closes this modal and hands the page's result (extra "cabrillo_result") back.
     */
    boolean handle(String method, JSONObject params) {
        switch (method) {
            case "presentModal":
                ModalParameters.CloseButtonStyle style = ModalParameters.CloseButtonStyle.CLOSE;
                for (ModalParameters.CloseButtonStyle value : ModalParameters.CloseButtonStyle.values()) {
                    if (value.name().equalsIgnoreCase(params.optString("closeButtonStyle"))) {
                        style = value;
                    }
                }
                callback.presentModal(
                    new ModalParameters(params.optString("url", null), params.optString("title", null), style),
                    params.optString("dismissCallback", null));
                return true;
            case "dismissModal":
                dismiss(params.optString("result", null));
                return true;
            default:
                return false;
        }
    }

    /**
     * Closes this modal; the presenting page runs its dismiss script with the result.
     */
    void dismiss(String result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_DISMISS_CALLBACK, callback.provideDismissModalCabrilloCallbackString());
        if (result != null) {
            resultIntent.putExtra(EXTRA_RESULT, result);
        }
        callback.dismissModal(resultIntent);
    }

    /**
     * What a page asks to present: the URL, the title, and the style of the button that closes
     * the modal.
     */
    public static class ModalParameters {

        /**
         * CANCEL and CLOSE show a close icon; BACK shows a back arrow.
         */
        public enum CloseButtonStyle {
            CLOSE,
            CANCEL,
            BACK
        }

        private final String url;
        private final String title;
        private final CloseButtonStyle closeButtonStyle;

        public ModalParameters(String url, String title, CloseButtonStyle closeButtonStyle) {
            this.url = url;
            this.title = title;
            this.closeButtonStyle = closeButtonStyle;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public CloseButtonStyle getCloseButtonStyle() {
            return closeButtonStyle;
        }
    }
}
