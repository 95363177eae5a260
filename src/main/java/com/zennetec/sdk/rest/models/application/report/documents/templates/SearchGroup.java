package com.zennetec.sdk.rest.models.application.report.documents.templates;

import java.util.ArrayList;

/**
 * A group of search results; its next page token moves on as pages load.
 *
 * @param <T> the item type
 */
public class SearchGroup<T> extends SGVGroup<T> {

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    /**
     * A copy with its own item list; the items themselves are shared.
     */
    @Override
    public SearchGroup<T> clone() {
        SearchGroup<T> copy = new SearchGroup<>();
        copy.id = id;
        copy.title = title;
        copy.nextPageToken = nextPageToken;
        copy.isLast = isLast;
        copy.items = new ArrayList<>(getItems());
        copy.paginationContext = paginationContext;
        copy.state = state;
        copy.isLoadingNextPage = isLoadingNextPage;
        copy.index = index;
        copy.paginationRowsPerItemStream = paginationRowsPerItemStream;
        return copy;
    }
}
