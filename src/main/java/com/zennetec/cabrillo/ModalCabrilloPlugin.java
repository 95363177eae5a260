package com.zennetec.cabrillo;

import android.content.Intent;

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
