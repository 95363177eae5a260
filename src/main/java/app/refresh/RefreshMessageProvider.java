package app.refresh;

/**
 * The text shown with a refresh when the refresh action brings none.
 */
public interface RefreshMessageProvider {
    String getRefreshText();
}
