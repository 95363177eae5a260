package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Images given to a param (photos or a signature), each as a file key in the file vault.
 */
public class ImageParamValue extends ParamValue<List<ImageParamValue.ImageData>> {

    public ImageParamValue(String paramId) {
        super(paramId, ParamValueType.IMAGE, new ArrayList<>());
    }

    public String getParamId() {
        return id;
    }

    public void setParamId(String paramId) {
        this.id = paramId;
    }

    /**
     * The list itself, so callers may change it; never null.
     */
    public List<ImageData> getImageData() {
        if (value == null) {
            value = new ArrayList<>();
        }
        return value;
    }

    /**
     * Appends one image to the value's list, which is created when there is none.
     */
    public void addImageData(ImageData imageData) {
        getImageData().add(imageData);
    }

    public void setImagesData(ArrayList<ImageData> imagesData) {
        this.value = imagesData;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    @Override
    public ImageParamValue clone() {
        ImageParamValue clone = (ImageParamValue) super.clone();
        clone.value = value != null ? new ArrayList<>(value) : null;
        return clone;
    }

    /**
     * One image: the key of its file in the vault and its MIME type.
     */
    public static class ImageData {

        @SerializedName("FileKey")
        private final String fileKey;

        @SerializedName("ContentType")
        private final String contentType;

        @SerializedName("UniqueId")
        private final String uniqueId;

        public ImageData(String fileKey, String contentType) {
            this.fileKey = fileKey;
            this.contentType = contentType;
            this.uniqueId = UUID.randomUUID().toString();
        }

        public String getFileKey() {
            return fileKey;
        }

        public String getContentType() {
            return contentType;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ImageData imageData = (ImageData) o;
            return Objects.equals(fileKey, imageData.fileKey) && Objects.equals(contentType, imageData.contentType);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fileKey, contentType);
        }
    }
}
