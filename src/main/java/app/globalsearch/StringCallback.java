/*
 * Callback with one method for a new query and one for a recent query.
 */
package app.globalsearch;

public interface StringCallback {
    void onQuery(String newQuery);
    void onRecentQuery(String recentQuery);
}
