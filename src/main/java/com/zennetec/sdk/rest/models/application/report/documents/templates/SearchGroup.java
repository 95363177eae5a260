package com.zennetec.sdk.rest.models.application.report.documents.templates;

/**
 * A group of search results; its next page token moves on as pages load.
 *
 * @param <T> the item type
 */
public class SearchGroup<T> extends SGVGroup<T> {

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
