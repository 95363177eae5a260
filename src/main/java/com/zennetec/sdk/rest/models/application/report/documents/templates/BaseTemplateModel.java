/*
 * Holds the fields every template kind shares, filled by Gson from the keys named in each
 * @SerializedName and read back through the TemplateModel getters. getType falls back to UNKNOWN
 * when the stored type is null. isEmpty answers true here, and SGVTemplateModel replaces it with a
 * check of its groups' items. Equality covers the flags, ids, texts, type and buttons. The hash
 * uses the same fields minus buttons.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * The fields every template has. A template of an unknown kind is read into this class. The
 * fields the parcel code of subclasses in other packages reads directly are public; the others
 * go through BaseTemplateModel$$PackageHelper.
 */
@Parcel
public class BaseTemplateModel implements TemplateModel {

    /**
     * Told when a screen has loaded its template.
     */
    public interface TemplateListener {
        /**
         * The listener gets the model as the interface; getType tells which TemplateType class
         * holds the details.
         */
        void onTemplateLoaded(TemplateModel templateModel);
    }

    @SerializedName("Id")
    String id;

    @SerializedName("Name")
    String name;

    @SerializedName("Title")
    String title;

    @SerializedName("Type")
    TemplateType type;

    @SerializedName("Buttons")
    List<ActionButtonModel> buttons;

    @SerializedName("ShowFavorites")
    boolean showFavorites;

    @SerializedName("HideFilters")
    boolean hideFilters;

    @SerializedName("RequestServerFilters")
    boolean shouldRequestServerFilters;

    @SerializedName("PrefetchDocumentRedirections")
    public List<Redirection> prefetchDocumentRedirections;

    /**
     * Both getParameterDocuments and getParameterTemplates return this same map, null when the
     * JSON has no "ParameterTemplates" key.
     */
    @SerializedName("ParameterTemplates")
    public Map<String, JsonElement> parameterTemplates;

    @SerializedName("EmbeddedTemplateDocumentMetadata")
    public List<DocumentMetadata> embeddedTemplateDocumentMetadata;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * UNKNOWN when the server sent none or a kind the app does not know.
     */
    @Override
    public TemplateType getType() {
        return type != null ? type : TemplateType.UNKNOWN;
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    @Override
    public boolean shouldShowFavorite() {
        return showFavorites;
    }

    @Override
    public boolean getHideFilters() {
        return hideFilters;
    }

    @Override
    public boolean shouldRequestServerFilters() {
        return shouldRequestServerFilters;
    }

    @Override
    public Map<String, JsonElement> getParameterDocuments() {
        return parameterTemplates;
    }

    public List<Redirection> getPrefetchDocumentRedirections() {
        return prefetchDocumentRedirections;
    }

    public Map<String, JsonElement> getParameterTemplates() {
        return parameterTemplates;
    }

    public List<DocumentMetadata> getEmbeddedTemplateDocumentMetadata() {
        return embeddedTemplateDocumentMetadata;
    }

    /**
     * A template of an unknown kind shows nothing; subclasses tell from their content.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a
        // BaseTemplateModel, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        BaseTemplateModel that = (BaseTemplateModel) o;
        // type is compared by identity, as it is an enum; the prefetch redirections, parameter
        // templates and embedded metadata take no part in equality.
        return showFavorites == that.showFavorites && hideFilters == that.hideFilters
                && shouldRequestServerFilters == that.shouldRequestServerFilters
                && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(title, that.title) && type == that.type
                && Objects.equals(buttons, that.buttons);
    }

    @Override
    public int hashCode() {
        // Leaves out buttons but keeps only fields equals compares, so equal models still hash
        // alike; models differing only in buttons share a hash.
        return Objects.hash(id, name, title, type, showFavorites, hideFilters, shouldRequestServerFilters);
    }
}
