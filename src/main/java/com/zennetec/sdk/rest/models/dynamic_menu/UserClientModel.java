/*
 * Everything the instance sends after sign-in, as Gson fills it from JSON: the user, tab bar,
 * themes, scripts library, raw metadata, document and action metadata, and server properties.
 * Apart from getAttachmentURLV2, the methods only return fields, each null when its key is absent.
 * Equality looks only at the tab bar and the metadata.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.theme.ThemeModel;

import java.util.List;
import java.util.Objects;

/**
 * What the instance sends the app after sign-in: the user, the tab bar, themes, scripts, the
 * metadata of documents and actions, and the server properties.
 */
public class UserClientModel {

    @SerializedName("User")
    private UserModel user;

    @SerializedName("TabBar")
    private TabBarModel tabBarModel;

    @SerializedName("Themes")
    private List<ThemeModel> themeModelList;

    @SerializedName("ScriptsLibrary")
    private ScriptsLibrary scriptsLibrary;

    /**
     * Kept as a raw JsonElement, not a typed model.
     */
    @SerializedName("Metadata")
    private JsonElement metadataModel;

    @SerializedName("DocumentsMetadata")
    private List<DocumentMetadata> documentsMetadata;

    @SerializedName("ActionsMetadata")
    private List<ActionMetadataModel> actionsMetadata;

    @SerializedName("SystemProperties")
    private ServerProperties systemProperties;

    public UserModel getUser() {
        return user;
    }

    public TabBarModel getTabBarModel() {
        return tabBarModel;
    }

    public List<ThemeModel> getThemeModelList() {
        return themeModelList;
    }

    public ScriptsLibrary getScriptsLibrary() {
        return scriptsLibrary;
    }

    public JsonElement getMetadataModel() {
        return metadataModel;
    }

    public List<DocumentMetadata> getDocumentsMetadata() {
        return documentsMetadata;
    }

    public List<ActionMetadataModel> getActionsMetadata() {
        return actionsMetadata;
    }

    public ServerProperties getSystemProperties() {
        return systemProperties;
    }

    /**
     * The v2 form of an attachment API address, e.g. "/api/now/attachment/file" becomes
     * "/api/now/v2/attachment/file". An address already on v2, or not on the API, is kept.
     */
    public String getAttachmentURLV2(String url) {
        // Null or any address already holding "/api/now/v2/" comes back unchanged, which also
        // keeps the replace below from producing "/api/now/v2/v2/".
        if (url == null || url.contains("/api/now/v2/")) {
            return url;
        }
        // Replaces every "/api/now/" in the string; an address without it comes back unchanged.
        return url.replace("/api/now/", "/api/now/v2/");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserClientModel that = (UserClientModel) o;
        // TabBarModel has no equals of its own, so two models match only when they share one tab
        // bar instance or both have none; JsonElement values compare by content.
        return Objects.equals(tabBarModel, that.tabBarModel) && Objects.equals(metadataModel, that.metadataModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tabBarModel, metadataModel);
    }
}
