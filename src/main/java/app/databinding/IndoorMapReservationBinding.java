/*
 * Plain view binding for fragment_indoor_map_reservations. bind looks up sixteen child views by id
 * and throws a NullPointerException naming the first one that is absent. It then wraps the seven
 * included layouts in binding objects of their own and passes everything to the private
 * constructor. Both inflate factories only inflate, and optionally attach, before handing the root
 * to bind, so every path runs the same checks. Once built, every view field is final and non-null.
 * The only mutable state is the theme colours, which this class stores but never applies to a
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;

/**
 * Plain view binding of fragment_indoor_map_reservations, the reservation map of a custom map
 * input: the map container, the carousel of places, the floor display and selector, the selected
 * places header and list, the zoom and more-actions buttons, and the loading, empty and error
 * states. The included layouts get their own bindings. The theme colours are held for the screen
 * that draws the places.
 */
public final class IndoorMapReservationBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapLayoutContainer;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final TextView floorDisplayTextView;

  @NonNull
  public final View floorDisplayShadowView;

  @NonNull
  public final View openFloorSelectorView;

  /**
   * groupAllPoi and groupSelectedPoi are ConstraintLayout groups, so changing a group's visibility
   * applies to all the views it references at once.
   */
  @NonNull
  public final Group groupAllPoi;

  @NonNull
  public final Group groupSelectedPoi;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressBar floorChangeProgressView;

  /**
   * Declared with the base type, but bind fills it with a RouteStepBinding built from the included
   * view with a null binding component.
   */
  @NonNull
  public final RouteStepBindingBase selectedPoiHeader;

  /**
   * Built in bind with new and a null component rather than through a static bind method;
   * moreActionsContainer is built the same way.
   */
  @NonNull
  public final PointOfInterestListBinding selectedPoiList;

  @NonNull
  public final ZoomButtonsBinding zoomButtons;

  @NonNull
  public final FooterButtonBinding moreActionsContainer;

  @NonNull
  public final IndoorMapErrorBinding mapLoadErrorView;

  /**
   * noAvailablePoiView and nothingMatchedYourSearch are two separate inclusions of the same
   * empty-state layout, each with its own binding instance, so each can be shown or hidden on its
   * own.
   */
  @NonNull
  public final IndoorMapNoReservableItemsBinding noAvailablePoiView;

  @NonNull
  public final IndoorMapNoReservableItemsBinding nothingMatchedYourSearch;

  /**
   * Stays null until setThemeColors is called; within this class only getThemeColors reads it.
   */
  @Nullable
  private ThemeColors2 themeColors;

  private IndoorMapReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapLayoutContainer, @NonNull RecyclerView carouselRecyclerView,
      @NonNull TextView floorDisplayTextView, @NonNull View floorDisplayShadowView,
      @NonNull View openFloorSelectorView, @NonNull Group groupAllPoi,
      @NonNull Group groupSelectedPoi, @NonNull ProgressBar progressView,
      @NonNull ProgressBar floorChangeProgressView, @NonNull RouteStepBindingBase selectedPoiHeader,
      @NonNull PointOfInterestListBinding selectedPoiList, @NonNull ZoomButtonsBinding zoomButtons,
      @NonNull FooterButtonBinding moreActionsContainer,
      @NonNull IndoorMapErrorBinding mapLoadErrorView,
      @NonNull IndoorMapNoReservableItemsBinding noAvailablePoiView,
      @NonNull IndoorMapNoReservableItemsBinding nothingMatchedYourSearch) {
    this.rootView = rootView;
    this.mapLayoutContainer = mapLayoutContainer;
    this.carouselRecyclerView = carouselRecyclerView;
    this.floorDisplayTextView = floorDisplayTextView;
    this.floorDisplayShadowView = floorDisplayShadowView;
    this.openFloorSelectorView = openFloorSelectorView;
    this.groupAllPoi = groupAllPoi;
    this.groupSelectedPoi = groupSelectedPoi;
    this.progressView = progressView;
    this.floorChangeProgressView = floorChangeProgressView;
    this.selectedPoiHeader = selectedPoiHeader;
    this.selectedPoiList = selectedPoiList;
    this.zoomButtons = zoomButtons;
    this.moreActionsContainer = moreActionsContainer;
    this.mapLoadErrorView = mapLoadErrorView;
    this.noAvailablePoiView = noAvailablePoiView;
    this.nothingMatchedYourSearch = nothingMatchedYourSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public ThemeColors2 getThemeColors() {
    return themeColors;
  }

  /**
   * Stores the value as given, null included; no view is restyled by this call.
   */
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.themeColors = themeColors;
  }

  @NonNull
  public static IndoorMapReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndoorMapReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and that root is what bind needs; attaching is done by hand afterwards. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_indoor_map_reservations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that the layout lacks.
   */
  @NonNull
  public static IndoorMapReservationBinding bind(@NonNull View rootView) {
    // Each lookup searches below rootView by id and yields null when the id is absent. The null
    // checks are deferred until all sixteen lookups have run.
    FrameLayout mapLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.mapLayoutContainer);
    RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, R.id.carouselRecyclerView);
    TextView floorDisplayTextView = ViewBindings.findChildViewById(rootView, R.id.floorDisplayTextView);
    View floorDisplayShadowView = ViewBindings.findChildViewById(rootView, R.id.floorDisplayShadowView);
    View openFloorSelectorView = ViewBindings.findChildViewById(rootView, R.id.openFloorSelectorView);
    Group groupAllPoi = ViewBindings.findChildViewById(rootView, R.id.groupAllPoi);
    Group groupSelectedPoi = ViewBindings.findChildViewById(rootView, R.id.groupSelectedPoi);
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
    ProgressBar floorChangeProgressView = ViewBindings.findChildViewById(rootView, R.id.floorChangeProgressView);
    View selectedPoiHeader = ViewBindings.findChildViewById(rootView, R.id.selectedPoiHeader);
    View selectedPoiList = ViewBindings.findChildViewById(rootView, R.id.selectedPoiList);
    View zoomButtons = ViewBindings.findChildViewById(rootView, R.id.zoomButtons);
    View moreActionsContainer = ViewBindings.findChildViewById(rootView, R.id.moreActionsContainer);
    View mapLoadErrorView = ViewBindings.findChildViewById(rootView, R.id.mapLoadErrorView);
    View noAvailablePoiView = ViewBindings.findChildViewById(rootView, R.id.noAvailablePoiView);
    View nothingMatchedYourSearch = ViewBindings.findChildViewById(rootView, R.id.nothingMatchedYourSearch);
    // required and ids are parallel arrays: entry i of ids must be the id used to find entry i of
    // required, or the error message names the wrong view.
    View[] required = {mapLayoutContainer, carouselRecyclerView, floorDisplayTextView,
        floorDisplayShadowView, openFloorSelectorView, groupAllPoi, groupSelectedPoi, progressView,
        floorChangeProgressView, selectedPoiHeader, selectedPoiList, zoomButtons,
        moreActionsContainer, mapLoadErrorView, noAvailablePoiView, nothingMatchedYourSearch};
    int[] ids = {R.id.mapLayoutContainer, R.id.carouselRecyclerView, R.id.floorDisplayTextView,
        R.id.floorDisplayShadowView, R.id.openFloorSelectorView, R.id.groupAllPoi,
        R.id.groupSelectedPoi, R.id.progressView, R.id.floorChangeProgressView,
        R.id.selectedPoiHeader, R.id.selectedPoiList, R.id.zoomButtons, R.id.moreActionsContainer,
        R.id.mapLoadErrorView, R.id.noAvailablePoiView, R.id.nothingMatchedYourSearch};
    // Checks run in array order. With both mapLayoutContainer and zoomButtons missing, the
    // exception names only mapLayoutContainer.
    for (int i = 0; i < required.length; i++) {
      if (required[i] == null) {
        // getResourceName yields the full package:type/entry name of the id, which makes the error
        // message readable.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Arguments follow the private constructor's parameter order, and the casts fail if a view has
    // another type. Three included views are wrapped with new and a null component; the other four
    // go through their own static bind methods.
    return new IndoorMapReservationBinding((ConstraintLayout) rootView, mapLayoutContainer,
        carouselRecyclerView, floorDisplayTextView, floorDisplayShadowView, openFloorSelectorView,
        groupAllPoi, groupSelectedPoi, progressView, floorChangeProgressView,
        new RouteStepBinding(null, selectedPoiHeader), new PointOfInterestListBinding(null, selectedPoiList),
        ZoomButtonsBinding.bind(zoomButtons), new FooterButtonBinding(null, moreActionsContainer),
        IndoorMapErrorBinding.bind(mapLoadErrorView),
        IndoorMapNoReservableItemsBinding.bind(noAvailablePoiView),
        IndoorMapNoReservableItemsBinding.bind(nothingMatchedYourSearch));
  }
}
