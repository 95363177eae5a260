/*
 * Holds one image param value and relays image-received and image-cleared events to a single
 * optional listener. The stored value and the listener are independent, so forwarding an image
 * does not change the stored value.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;

/**
 * Holds the image param value and forwards image events to its listener.
 */
public class ImageParamController {

    public interface ImageParamListener {
        void onImageReceived(ImageParamValue.ImageData data);

        void onImageCleared();
    }

    private ImageParamListener listener;
    private ImageParamValue imageParamValue;

    ImageParamController() {
    }

    /**
     * Passes imageData through unchanged, and does nothing when no listener has been set.
     */
    public void onImageData(ImageParamValue.ImageData imageData){
        if (listener != null) {
            listener.onImageReceived(imageData);
        }
    }

    public ImageParamValue getImageValue() {
        return imageParamValue;
    }

    protected void setListener(ImageParamListener listener) {
        this.listener = listener;
    }

    public void setImageValue(ImageParamValue imageParamValue) {
        this.imageParamValue = imageParamValue;
    }

    /**
     * Reports a cleared image through the listener's onImageCleared, and does nothing without a
     * listener.
     */
    public void onSignatureCleared() {
        if (listener != null) {
            listener.onImageCleared();
        }
    }
}
