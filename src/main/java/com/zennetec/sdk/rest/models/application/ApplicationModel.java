/*
 * Holds an application as Gson reads it from the server JSON, with its folders and action
 * metadata. The two list getters turn a missing list into an empty immutable one, so callers can
 * loop over the result without checking for null but must not add to it.
 */
package com.zennetec.sdk.rest.models.application;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import java.util.Collections;
import java.util.List;

/**
 * An application the user can open: its folders of documents and the metadata of its actions.
 */
public class ApplicationModel {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Icon")
    private IconModel iconModel;

    /**
     * A missing "Ordinal" key leaves 0, since the field is a primitive int.
     */
    @SerializedName("Ordinal")
    private int ordinal;

    @SerializedName("Folders")
    private List<FolderModel> folderModels;

    @SerializedName("ActionsMetadata")
    private List<ActionMetadataModel> actionMetadataModels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public IconModel getIconModel() {
        return iconModel;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public List<FolderModel> getFolderModels() {
        // When the key was absent, the result is an immutable empty list, and add throws
        // UnsupportedOperationException. Otherwise, this is the list Gson read, and it is shared
        // with this model.
        return folderModels != null ? folderModels : Collections.<FolderModel>emptyList();
    }

    public List<ActionMetadataModel> getActionMetadataModels() {
        return actionMetadataModels != null ? actionMetadataModels : Collections.<ActionMetadataModel>emptyList();
    }
}
