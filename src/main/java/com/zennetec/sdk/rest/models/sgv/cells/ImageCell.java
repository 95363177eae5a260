/*
 * Holds the link of one image; null when the server sends no ImageUrl.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * An image.
 */
public class ImageCell extends Cell {

    @SerializedName("ImageUrl")
    private UrlModel imageUrl;

    public UrlModel getImageUrl() {
        return imageUrl;
    }
}
