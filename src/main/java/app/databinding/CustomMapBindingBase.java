/*
 * Declares the views and two included bindings of fragment_parameter_custom_map_template, plus two
 * bindable variables. The custom map screens read them through getters whose names differ from the
 * field names; for example, getMapView returns spacesList and getLayout returns
 * selectedBackground. A subclass passes the views into the constructor in parameter order and
 * implements the two abstract setters. setThemeColors routes into setMapConfig, so the screen's
 * colours end up in mapConfig.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalrorix.sdk.MPIMapView;
import com.zennetec.nowviews.ProgressView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.parametermap.CustomMapViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * The views and variables of the layout bound by CustomMapBinding2.
 */
public abstract class CustomMapBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  /**
   * Holds the binding of an included layout, not a view; getToolbarLayout hands it out.
   */
  @NonNull
  public final ToolbarParameterBinding noSpacesTextView;

  @NonNull
  public final TextView errorDescriptionTextView;

  @NonNull
  public final ConstraintLayout floorTextView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView mapLoadingView;

  @NonNull
  public final View selectorLayout;

  @NonNull
  public final RecyclerView mapVisibleLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView floorSwitcherView;

  /**
   * Also the binding of an included layout; none of the getters here exposes it.
   */
  @NonNull
  public final CustomMapErrorBinding uploadIconView;

  @NonNull
  public final MPIMapView spacesList;

  @NonNull
  public final View mapViewFocusArea;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout selectedBackground;

  @NonNull
  public final ProgressView selectedButtonTextView;

  @NonNull
  public final ConstraintLayout tintView;

  @NonNull
  public final AppCompatButton toolbarBinding;

  @NonNull
  public final RecyclerView errorBinding;

  /**
   * Nullable. It is reached both through setMapConfig and through setThemeColors, which forwards
   * to setMapConfig.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mapConfig;

  @Bindable
  @Nullable
  protected CustomMapViewModel mViewModel;

  /**
   * Assigns each argument to the field named like its parameter. The subclass must pass views in
   * exactly this order, because two misplaced views of the same type would still compile and cast.
   */
  protected CustomMapBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, ToolbarParameterBinding noSpacesTextView, TextView errorDescriptionTextView, ConstraintLayout floorTextView, ImageView errorImageView, TextView errorTextView, TextView mapLoadingView, View selectorLayout, RecyclerView mapVisibleLayout, Guideline guideline, RecyclerView floorSwitcherView, CustomMapErrorBinding uploadIconView, MPIMapView spacesList, View mapViewFocusArea, ImageView backButton, ConstraintLayout selectedBackground, ProgressView selectedButtonTextView, ConstraintLayout tintView, AppCompatButton toolbarBinding, RecyclerView errorBinding) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.noSpacesTextView = noSpacesTextView;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.floorTextView = floorTextView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.mapLoadingView = mapLoadingView;
    this.selectorLayout = selectorLayout;
    this.mapVisibleLayout = mapVisibleLayout;
    this.guideline = guideline;
    this.floorSwitcherView = floorSwitcherView;
    this.uploadIconView = uploadIconView;
    this.spacesList = spacesList;
    this.mapViewFocusArea = mapViewFocusArea;
    this.backButton = backButton;
    this.selectedBackground = selectedBackground;
    this.selectedButtonTextView = selectedButtonTextView;
    this.tintView = tintView;
    this.toolbarBinding = toolbarBinding;
    this.errorBinding = errorBinding;
  }

  public abstract void setMapConfig(@Nullable ThemeColors2 mapConfig);

  public abstract void setViewModel(@Nullable CustomMapViewModel viewModel);

  /**
   * Returns mViewModel as the subclass's setViewModel last stored it, or null until then.
   */
  @Nullable
  public CustomMapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The theme colours of the screen; the impl binds them as its map config.
   */
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    setMapConfig(themeColors);
  }

  // The views under the names the custom map screens read them by.
  @NonNull
  public ToolbarParameterBinding getToolbarLayout() {
    return noSpacesTextView;
  }

  @NonNull
  public AppCompatButton getSecondaryButton() {
    return toolbarBinding;
  }

  @NonNull
  public TextView getTitleView() {
    // The title is the TextView field mapLoadingView; CustomMapBindingImpl writes the floor name
    // into it on each pass that hits mask 0x32.
    return mapLoadingView;
  }

  @NonNull
  public View getOverlay() {
    return selectorLayout;
  }

  @NonNull
  public View getFooter() {
    // The footer is tintView, which CustomMapBindingImpl shows only for SUCCESS or
    // NO_SPACES_AVAILABLE.
    return tintView;
  }

  @NonNull
  public RecyclerView getCarousel() {
    // getCarousel and getList both return RecyclerViews (errorBinding and floorSwitcherView), so
    // swapping them would compile and feed the wrong list.
    return errorBinding;
  }

  @NonNull
  public RecyclerView getList() {
    return floorSwitcherView;
  }

  @NonNull
  public RecyclerView getPreviewList() {
    return mapVisibleLayout;
  }

  @NonNull
  public MPIMapView getMapView() {
    // The map view is held in spacesList, which CustomMapBindingImpl fills from slot 1.
    return spacesList;
  }

  @NonNull
  public ImageView getCloseButton() {
    return backButton;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    // The root ConstraintLayout, which CustomMapBindingImpl takes from slot 0, is stored as
    // selectedBackground.
    return selectedBackground;
  }

  @NonNull
  public static CustomMapBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The object returned is whatever binding class
    // ViewDataBinding maps to this layout, cast to this base.
    return ViewDataBinding.<CustomMapBindingBase>inflateInternal(inflater, R.layout.fragment_parameter_custom_map_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
