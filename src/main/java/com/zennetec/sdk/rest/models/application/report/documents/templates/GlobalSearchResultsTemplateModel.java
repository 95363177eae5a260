package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.GlobalSearchSource;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import java.util.List;

/**
 * The results of a global search: groups of items, the sources to filter by, what to show when
 * there is nothing, and the corrected query.
 */
public class GlobalSearchResultsTemplateModel extends SGVTemplateModel<SearchGroup<ListTemplateItem>, ListTemplateItem> {

    @SerializedName("EmptyState")
    EmptyStateModel emptyState;

    @SerializedName("Filters")
    List<GlobalSearchSource> filters;

    @SerializedName("TypoHandler")
    TypoHandler typoHandler;

    public EmptyStateModel getEmptyState() {
        return emptyState;
    }

    public List<GlobalSearchSource> getFilters() {
        return filters;
    }

    public TypoHandler getTypoHandler() {
        return typoHandler;
    }
}
