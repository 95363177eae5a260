package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.analytics.consent.AnalyticsConsentViewModel;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Data binding base class for a layout with a switch, a banner message view
 * and an included sub-layout.
 */
public abstract class BannerSettingsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  public final SwitchCompat toggleSwitch;

  public final BannerMessageView bannerView;
  public final TextView titleText;

  public final TextView descriptionText;

  public final View divider;

  public final LinearLayout actionLayout;

  public final LinearLayout footerLayout;

  /** Binding of the included sub-layout. */
  public final ToolbarSimpleBinding contentLayout;

  @Bindable
  protected ThemeColors2 settingsViewModel;

  @Bindable
  protected AnalyticsConsentViewModel bannerState;

  protected BannerSettingsBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, SwitchCompat toggleSwitch,
      BannerMessageView bannerView, TextView titleText,
      TextView descriptionText, View divider,
      LinearLayout actionLayout, LinearLayout footerLayout,
      ToolbarSimpleBinding contentLayout) {

    // localFieldCount goes unchanged to ViewDataBinding. Every view reference below is final and
    // set only here.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.toggleSwitch = toggleSwitch;
    this.bannerView = bannerView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    // The included layout is exposed as its own binding, so its views are reached through
    // contentLayout rather than through fields here.
    this.contentLayout = contentLayout;
  }

  /**
   * Sets the bound {@link ThemeColors2} value.
   *
   * @param viewModel value to bind.
   */
  public abstract void setSettingsViewModel(ThemeColors2 viewModel);

  /**
   * Sets the bound {@link AnalyticsConsentViewModel} value.
   *
   * @param bannerState value to bind.
   */
  public abstract void setBannerState(AnalyticsConsentViewModel bannerState);
}
