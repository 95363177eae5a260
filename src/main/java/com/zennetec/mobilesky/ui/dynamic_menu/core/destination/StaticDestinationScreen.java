/*
 * Destination for one of the app's fixed screens, named by a StaticScreenType and given an
 * optional argument Bundle. The two-argument constructor always sets the type to STATIC_SCREEN.
 * The three-argument constructor takes the type as given, and the parcel wrapper uses it to
 * rebuild a screen.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import org.parceler.Parcel;

@Parcel
public class StaticDestinationScreen extends DestinationScreen {

  /**
   * Constant names are written into parcels, so renaming or removing a constant makes older
   * parcels fail to read back.
   */
  public enum StaticScreenType {
    LIST,
    BROWSER,
    FORM_SCREEN, APPLICATIONS, FOLDERS, SETTINGS, FAVORITES,

    SETTINGS_PREFERENCES,
    SETTINGS_NOTIFICATION_PREFERENCES,
    SETTINGS_DEVICE_REGISTRATION,
    NOTIFICATION_PREFERENCES,
    INDOOR_NAVIGATION,
    SETTINGS_LEGAL,

    NOTIFICATIONS,
    GLOBAL_SEARCH,
    GLOBAL_SEARCH_SEE_ALL,

    CABRILLO_WEBVIEW, FORM, ALERTS, MORE, SGV_MOCK_LIST, SGV_MOCK, MULTI_SCAN_REVIEW,
    PDF_VIEW, SECURITY, APPSEE_SETTINGS, OFFLINE_SETTINGS,OUTBOX,SETTINGS_DEBUG,IMPERSONATE_LIST,
    LINK_ROUTING
  }

  private final StaticScreenType staticScreenType;
  /**
   * May be null; it is stored and returned as given.
   */
  private final Bundle args;
  private static final String DOCUMENT_ID_KEY = "DOCUMENT_ID";

  public StaticDestinationScreen(StaticScreenType type, Bundle args) {
    super(DestinationType.STATIC_SCREEN);
    this.staticScreenType = type;
    this.args = args;
  }

  public StaticDestinationScreen(DestinationType type, StaticScreenType screenType, Bundle args) {
    super(type);
    this.staticScreenType = screenType;
    this.args = args;
  }


  public Bundle getArgs() {
    return args;
  }

  public StaticScreenType getStaticScreenType() {
    return staticScreenType;
  }

  @Override
  public String toString() {
    return "StaticDestinationScreen{" +
        "staticScreenType=" + staticScreenType +
        ", args=" + args +
        '}';
  }
}
