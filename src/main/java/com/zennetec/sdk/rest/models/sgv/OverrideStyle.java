/*
 * Pairs a view id with style values that replace that view's own, as Gson reads them;
 * OverrideProperties holds the values, and any of them may be missing.
 */
package com.zennetec.sdk.rest.models.sgv;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;

/**
 * Style that replaces the item view's own for the view with this id.
 */
public class OverrideStyle {

    /**
     * The replaced style values.
     */
    public static class OverrideProperties {

        /**
         * Kept as the text the server sent; it is not parsed here.
         */
        @SerializedName("FontColor")
        private String fontColor;

        @SerializedName("TextDecorator")
        private IconModel textDecorator;

        @SerializedName("Typography")
        private String typography;

        /**
         * False when the server does not send it.
         */
        @SerializedName("Disabled")
        private boolean disabled;

        public String getFontColor() {
            return fontColor;
        }

        public IconModel getTextDecorator() {
            return textDecorator;
        }

        public String getTypography() {
            return typography;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }

    @SerializedName("Id")
    private String id;

    /**
     * Null when the server sends no properties, so callers must check before reading them.
     */
    @SerializedName("OverrideProperties")
    private OverrideProperties overrideProperties;

    public String getId() {
        return id;
    }

    public OverrideProperties getOverrideProperties() {
        return overrideProperties;
    }
}
