/*
 * Declares, as an abstract base, the views and two bindable variables of the menu layout. A
 * subclass maps the layout's views and passes each of them, together with the included header's
 * binding, into the constructor, which stores every one in a public final field. Other code then
 * reaches the views through these fields and sets the theme colors and navigator through the
 * abstract setters the subclass implements. The class holds no dirty flags or binding pass of its
 * own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.injection.NavigationMenuNavigator;
import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by NavigationMenuBinding.
 */
public abstract class NavigationMenuBindingBase extends ViewDataBinding {
  /**
   * Many text fields use the SDK's TextView class rather than android.widget.TextView. A subclass
   * must pass views of exactly these types, so changing a view's class in the layout means
   * changing both the field and its constructor parameter.
   */
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView analytics;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView actionText;

  /**
   * These are plain ImageView references. Nothing in this class sets their images.
   */
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.ImageView arrowAnalytics;

  @NonNull
  public final android.widget.ImageView arrowIndoorNavigation;

  @NonNull
  public final android.widget.ImageView arrowLocation;

  @NonNull
  public final android.widget.ImageView arrowOffline;

  @NonNull
  public final android.widget.ImageView arrowPreferences;

  @NonNull
  public final android.widget.ImageView arrowPreferencesDeviceRegistration;

  @NonNull
  public final android.widget.ImageView arrowPreferencesNotifications;

  @NonNull
  public final android.widget.ImageView arrowSecurity;

  /**
   * Typed with the banner view's own class, so callers can use its methods without casting.
   */
  @NonNull
  public final com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout chartAccessibilityLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityDesc;

  @NonNull
  public final android.widget.LinearLayout chartAccessibilityInfo;

  /**
   * A SwitchCompat, so its state is read and changed through the CompoundButton API, such as
   * isChecked and setOnCheckedChangeListener. debugDrawerSwitch below works the same way.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat chartAccessibilitySwitch;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityTitle;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout debugLayout;

  @NonNull
  public final android.widget.LinearLayout debugDrawerLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView debugDrawerSubtitle;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat debugDrawerSwitch;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView debugDrawerTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameLegal;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout framePreferences;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout deviceRegistrationLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout framePreferencesNotifications;

  @NonNull
  public final android.widget.LinearLayout geolocationTracking;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout indoorNavigationLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView instanceLabel;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView profileImage;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView locationTrackingTextView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView debugDrawerInfo;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView navGiveFeedback;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView navMenuText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navMenuConstraintLayoutInstance;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navigationMenuConstraintLayoutAnalytics;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navMenuLocationLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navMenuOfflineLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navMenuSecurityLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navigationMenuConstraintLayoutVersion;

  @NonNull
  public final android.widget.ScrollView navigationMenuScrollView;

  @NonNull
  public final android.widget.LinearLayout navigationMenuRoot;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView offline;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView offlineCount;

  @NonNull
  public final android.widget.LinearLayout offlineInfo;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView offlineTimeStamp;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profileArea;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout progressContainer;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView security;

  /**
   * Holds a binding, not a view. Its own setViewModel takes the same ThemeColors2 type as
   * viewModel here.
   */
  @NonNull
  public final app.databinding.NavHeaderBinding navHeader;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvAppVersion;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvIndoorNavigation;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvInstanceName;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvLegal;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvLocationTrackingTime;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvLoginDate;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvPreferences;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvPreferencesDeviceRegistration;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvPreferencesNotifications;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView userName;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 viewModel;

  /**
   * null until the subclass stores a navigator here.
   */
  @Bindable
  @Nullable
  protected app.injection.NavigationMenuNavigator navigator;

  /**
   * Receives every view already resolved and typed. _localFieldCount goes straight to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected NavigationMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView analytics, com.zennetec.sdk.mam.ui.views.TextView actionText, android.widget.ImageView arrow, android.widget.ImageView arrowAnalytics, android.widget.ImageView arrowIndoorNavigation, android.widget.ImageView arrowLocation, android.widget.ImageView arrowOffline, android.widget.ImageView arrowPreferences, android.widget.ImageView arrowPreferencesDeviceRegistration, android.widget.ImageView arrowPreferencesNotifications, android.widget.ImageView arrowSecurity, com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView, androidx.constraintlayout.widget.ConstraintLayout chartAccessibilityLayout, com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityDesc, android.widget.LinearLayout chartAccessibilityInfo, androidx.appcompat.widget.SwitchCompat chartAccessibilitySwitch, com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityTitle, com.zennetec.sdk.mam.ui.views.TextView chartAccessibilityText, androidx.constraintlayout.widget.ConstraintLayout debugLayout, android.widget.LinearLayout debugDrawerLayout, com.zennetec.sdk.mam.ui.views.TextView debugDrawerSubtitle, androidx.appcompat.widget.SwitchCompat debugDrawerSwitch, com.zennetec.sdk.mam.ui.views.TextView debugDrawerTitle, androidx.constraintlayout.widget.ConstraintLayout frameLegal, androidx.constraintlayout.widget.ConstraintLayout framePreferences, androidx.constraintlayout.widget.ConstraintLayout deviceRegistrationLayout, androidx.constraintlayout.widget.ConstraintLayout framePreferencesNotifications, android.widget.LinearLayout geolocationTracking, androidx.constraintlayout.widget.ConstraintLayout indoorNavigationLayout, com.zennetec.sdk.mam.ui.views.TextView instanceLabel, com.zennetec.sdk.ui.views.NowImageView profileImage, android.widget.LinearLayout linearLayout, com.zennetec.sdk.mam.ui.views.TextView locationTrackingTextView, com.zennetec.sdk.mam.ui.views.TextView debugDrawerInfo, com.zennetec.sdk.mam.ui.views.TextView navGiveFeedback, com.zennetec.sdk.mam.ui.views.TextView navMenuText, androidx.constraintlayout.widget.ConstraintLayout navMenuConstraintLayoutInstance, androidx.constraintlayout.widget.ConstraintLayout navigationMenuConstraintLayoutAnalytics, androidx.constraintlayout.widget.ConstraintLayout navMenuLocationLayout, androidx.constraintlayout.widget.ConstraintLayout navMenuOfflineLayout, androidx.constraintlayout.widget.ConstraintLayout navMenuSecurityLayout, androidx.constraintlayout.widget.ConstraintLayout navigationMenuConstraintLayoutVersion, android.widget.ScrollView navigationMenuScrollView, android.widget.LinearLayout navigationMenuRoot, com.zennetec.sdk.mam.ui.views.TextView offline, com.zennetec.sdk.mam.ui.views.TextView offlineCount, android.widget.LinearLayout offlineInfo, com.zennetec.sdk.mam.ui.views.TextView offlineTimeStamp, androidx.constraintlayout.widget.ConstraintLayout profileArea, android.widget.ProgressBar progressBar, android.widget.LinearLayout progressContainer, com.zennetec.sdk.mam.ui.views.TextView security, app.databinding.NavHeaderBinding navHeader, com.zennetec.sdk.mam.ui.views.TextView tvAppVersion, com.zennetec.sdk.mam.ui.views.TextView tvIndoorNavigation, com.zennetec.sdk.mam.ui.views.TextView tvInstanceName, com.zennetec.sdk.mam.ui.views.TextView tvLegal, com.zennetec.sdk.mam.ui.views.TextView tvLocationTrackingTime, com.zennetec.sdk.mam.ui.views.TextView tvLoginDate, com.zennetec.sdk.mam.ui.views.TextView tvPreferences, com.zennetec.sdk.mam.ui.views.TextView tvPreferencesDeviceRegistration, com.zennetec.sdk.mam.ui.views.TextView tvPreferencesNotifications, com.zennetec.sdk.mam.ui.views.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here or the class will not compile. The order
    // of assignment has no effect, so it need not follow the parameter order, as userName and
    // navHeader below show.
    this.analytics = analytics;
    this.actionText = actionText;
    this.arrow = arrow;
    this.arrowAnalytics = arrowAnalytics;
    this.arrowIndoorNavigation = arrowIndoorNavigation;
    this.arrowLocation = arrowLocation;
    this.arrowOffline = arrowOffline;
    this.arrowPreferences = arrowPreferences;
    this.arrowPreferencesDeviceRegistration = arrowPreferencesDeviceRegistration;
    this.arrowPreferencesNotifications = arrowPreferencesNotifications;
    this.arrowSecurity = arrowSecurity;
    this.bannerMessageView = bannerMessageView;
    this.chartAccessibilityLayout = chartAccessibilityLayout;
    this.chartAccessibilityDesc = chartAccessibilityDesc;
    this.chartAccessibilityInfo = chartAccessibilityInfo;
    this.chartAccessibilitySwitch = chartAccessibilitySwitch;
    this.chartAccessibilityTitle = chartAccessibilityTitle;
    this.chartAccessibilityText = chartAccessibilityText;
    this.debugLayout = debugLayout;
    this.debugDrawerLayout = debugDrawerLayout;
    this.debugDrawerSubtitle = debugDrawerSubtitle;
    this.debugDrawerSwitch = debugDrawerSwitch;
    this.debugDrawerTitle = debugDrawerTitle;
    this.frameLegal = frameLegal;
    this.framePreferences = framePreferences;
    this.deviceRegistrationLayout = deviceRegistrationLayout;
    this.framePreferencesNotifications = framePreferencesNotifications;
    this.geolocationTracking = geolocationTracking;
    this.indoorNavigationLayout = indoorNavigationLayout;
    this.instanceLabel = instanceLabel;
    this.profileImage = profileImage;
    this.linearLayout = linearLayout;
    this.locationTrackingTextView = locationTrackingTextView;
    this.debugDrawerInfo = debugDrawerInfo;
    this.navGiveFeedback = navGiveFeedback;
    this.navMenuText = navMenuText;
    this.navMenuConstraintLayoutInstance = navMenuConstraintLayoutInstance;
    this.navigationMenuConstraintLayoutAnalytics = navigationMenuConstraintLayoutAnalytics;
    this.navMenuLocationLayout = navMenuLocationLayout;
    this.navMenuOfflineLayout = navMenuOfflineLayout;
    this.navMenuSecurityLayout = navMenuSecurityLayout;
    this.navigationMenuConstraintLayoutVersion = navigationMenuConstraintLayoutVersion;
    this.navigationMenuScrollView = navigationMenuScrollView;
    this.navigationMenuRoot = navigationMenuRoot;
    this.offline = offline;
    this.offlineCount = offlineCount;
    this.offlineInfo = offlineInfo;
    this.offlineTimeStamp = offlineTimeStamp;
    this.profileArea = profileArea;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.security = security;
    this.userName = userName;
    this.tvAppVersion = tvAppVersion;
    this.tvIndoorNavigation = tvIndoorNavigation;
    this.tvInstanceName = tvInstanceName;
    this.tvLegal = tvLegal;
    this.tvLocationTrackingTime = tvLocationTrackingTime;
    this.tvLoginDate = tvLoginDate;
    this.tvPreferences = tvPreferences;
    this.tvPreferencesDeviceRegistration = tvPreferencesDeviceRegistration;
    this.tvPreferencesNotifications = tvPreferencesNotifications;
    // The header binding is only stored. Nothing in this class passes viewModel on to it.
    this.navHeader = navHeader;
  }

  /**
   * Implemented by the subclass. The header binding has a setter of its own that takes the same
   * ThemeColors2 type.
   */
  public abstract void setViewModel(@Nullable app.theme.ThemeColors2 viewModel);

  /**
   * Left to the subclass. This class only declares the navigator field that it can store into.
   */
  public abstract void setNavigator(@Nullable app.injection.NavigationMenuNavigator navigator);
}
