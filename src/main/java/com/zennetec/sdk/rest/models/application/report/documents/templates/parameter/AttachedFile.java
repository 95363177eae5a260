/*
 * An attached file as Gson reads it or the constructor builds it, made of a key, a content type
 * and a size, all final. equals and hashCode use all three fields, so the same key with another
 * size or type counts as a different file.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A file attached on a parameter screen, kept in the file vault under its key.
 */
public class AttachedFile {

    @SerializedName("FileKey")
    private final String fileKey;

    @SerializedName("ContentType")
    private final String contentType;

    @SerializedName("FileSize")
    private final long fileSize;

    public AttachedFile(String fileKey, String contentType, long fileSize) {
        this.fileKey = fileKey;
        this.contentType = contentType;
        this.fileSize = fileSize;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getContentType() {
        return contentType;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // AttachedFile.
        if (o == null || getClass() != o.getClass()) return false;
        AttachedFile that = (AttachedFile) o;
        return fileSize == that.fileSize && Objects.equals(fileKey, that.fileKey) && Objects.equals(contentType, that.contentType);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal files hash alike.
        return Objects.hash(fileKey, contentType, fileSize);
    }
}
