package com.zennetec.sdk.rest.models.application.report.documents.filters;

/**
 * How the selections of several filters combine: an item must match all of them, or any.
 */
public enum FilterMode {
    INTERSECTION,
    UNION;

    public static FilterMode getDefault() {
        return INTERSECTION;
    }
}
