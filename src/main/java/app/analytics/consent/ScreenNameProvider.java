package app.analytics.consent;

/**
 * A screen that names itself for the analytics. Screens that do not implement it are reported
 * under their class name.
 */
public interface ScreenNameProvider {

    String getScreenName();
}
