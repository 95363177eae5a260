/*
 * Declares the views and bindable variables of the parameter template fragment layout for a
 * generated subclass to fill in. The constructor stores each view it is passed. It also aliases
 * the toolbar include under a second name and looks up one header container by id. The four
 * abstract setters are where the subclass takes the loading flag, the template state, the
 * parameter template model and the theme view model. The static `inflate` methods build the
 * binding from `R.layout.fragment_parameter_template` through `ViewDataBinding.inflateInternal`.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ParameterViewModel;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;

public abstract class FragmentParameterTemplateBinding extends ViewDataBinding {
  public final BannerMessageView bannerMessage;

  public final RelativeLayout contentLayout;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  /**
   * Boxed `Boolean`, so the value can be null until the subclass receives one through
   * `setLoading`.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected ParameterViewModel templateState;

  public final ConstraintLayout rootLayout;

  /**
   * The primary, secondary and tertiary footer buttons are separate included bindings of the same
   * type, each with its own views.
   */
  public final FooterButtonParameterBinding primaryButton;

  @Bindable
  protected ParameterTemplateModel parameterTemplate;

  @Bindable
  protected ThemeColors2 viewModel;

  public final FooterButtonParameterBinding secondaryButton;

  public final FrameLayout progressContainer;

  public final FooterButtonParameterBinding tertiaryButton;

  public final ProgressView progressView;

  public final RecyclerView recyclerList;

  public final View divider;

  /**
   * An included toolbar binding, stored again below as `toolbarLayout`.
   */
  public final ToolbarParameterBinding footerButton;

  public final LinearLayout bottomLayout;
  // The toolbar include under the name the parameter screen reads it by.
  public final ToolbarParameterBinding toolbarLayout;
  /**
   * Holds the SGV header the parameter screen adds above its inputs; found by id, as the impl
   * does not pass it.
   */
  public final FrameLayout parameterScreenSgvHeaderContainer;

  protected FragmentParameterTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerMessageView bannerMessage, RelativeLayout contentLayout,
      LinearLayout footerLayout, TextView titleText, ConstraintLayout rootLayout,
      FooterButtonParameterBinding primaryButton, FooterButtonParameterBinding secondaryButton,
      FrameLayout progressContainer, FooterButtonParameterBinding tertiaryButton, ProgressView progressView,
      RecyclerView recyclerList, View divider, ToolbarParameterBinding footerButton,
      LinearLayout bottomLayout) {
    // `_localFieldCount` tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessage = bannerMessage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressContainer = progressContainer;
    this.tertiaryButton = tertiaryButton;
    this.progressView = progressView;
    this.recyclerList = recyclerList;
    this.divider = divider;
    this.footerButton = footerButton;
    this.bottomLayout = bottomLayout;
    // Both fields hold the same binding object, so a change made through either name shows up
    // through the other.
    this.toolbarLayout = footerButton;
    // `findViewById` returns null when the inflated layout has no view with this id, so readers of
    // this field must allow for null.
    this.parameterScreenSgvHeaderContainer = _root.findViewById(R.id.parameterScreenSgvHeaderContainer);
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setTemplateState(ParameterViewModel templateState);

  public abstract void setParameterTemplate(ParameterTemplateModel parameterTemplate);

  public abstract void setViewModel(ThemeColors2 viewModel);

  public static FragmentParameterTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default `DataBindingComponent`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParameterTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The generic type argument only fixes the return type; the actual binding class comes from
    // the layout resource.
    return ViewDataBinding.<FragmentParameterTemplateBinding>inflateInternal(inflater, R.layout.fragment_parameter_template, root, attachToRoot, component);
  }
}
