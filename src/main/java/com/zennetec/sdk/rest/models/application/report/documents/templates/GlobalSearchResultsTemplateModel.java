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

    public void setGroups(List<SearchGroup<ListTemplateItem>> groups) {
        this.groups = groups;
    }

    /**
     * Appends the items of a next page to the groups of the same id.
     */
    public void mergeItems(List<SearchGroup<ListTemplateItem>> nextPage) {
        for (SearchGroup<ListTemplateItem> page : nextPage) {
            SearchGroup<ListTemplateItem> group = findGroup(page.getId());
            if (group != null) {
                group.getItems().addAll(page.getItems());
                group.setGroupIsLast(page.isLast());
            }
        }
    }
}
