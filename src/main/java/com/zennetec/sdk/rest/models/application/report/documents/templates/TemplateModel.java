package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.List;
import java.util.Map;

/**
 * The template of a document screen: list, form, map, calendar and so on. The type names the
 * class that holds the details.
 */
public interface TemplateModel {

    String getId();

    String getName();

    String getTitle();

    TemplateType getType();

    List<ActionButtonModel> getButtons();

    boolean isEmpty();

    boolean shouldShowFavorite();

    boolean getHideFilters();

    boolean shouldRequestServerFilters();

    /**
     * The parameter screens the template embeds, as JSON keyed by their id; null when it has none.
     */
    Map<String, JsonElement> getParameterDocuments();
}
