/*
 * Names the kinds of screen the filter flow can show.
 */
package app.filter.ui;

public enum FilterScreenType {
    BACKEND_FILTER_STATE_FRAGMENT,
    VALUE_FILTER_FRAGMENT,
    REFERENCE_LIST_FRAGMENT,
    FILTER_LIST_FRAGMENT,
    FILTER_VALUE_SORT_LIST,
    FILTER_FRAGMENT
}
