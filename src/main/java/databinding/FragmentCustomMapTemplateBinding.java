/*
 * Holds direct references to the 24 id-bearing views of a map screen layout and its
 * CoordinatorLayout root, plus three nullable variables: a parent view model, a screen view model
 * and theme colors. The constructor fills a 25-slot array from the view tree using the id-to-index
 * table, casts each slot into its field and wraps slot 24 in its own bottom sheet binding. Each
 * variable setter stores the value, sets dirty bit 0x1 and asks for a rebind. executeBindings only
 * clears the flags and pushes nothing into the views, so reading the variables back through the
 * getters is their only effect here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_custom_map_template, the custom map of a document: the venue map, the floor, location and route controls over it, and the bottom sheet (custom_map_bottom_sheet).
 */
public class FragmentCustomMapTemplateBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its index in the bindings array; indices 1 to 24 must line up with the
   * casts in the private constructor, and index 0 is the root read there.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mapContainer, 1);
    sViewsWithIds.put(R.id.mapView, 2);
    sViewsWithIds.put(R.id.mapOverlay, 3);
    sViewsWithIds.put(R.id.backButton, 4);
    sViewsWithIds.put(R.id.mapName, 5);
    sViewsWithIds.put(R.id.mapNameOverlay, 6);
    sViewsWithIds.put(R.id.floorLabel, 7);
    sViewsWithIds.put(R.id.floorUpButton, 8);
    sViewsWithIds.put(R.id.floorDownButton, 9);
    sViewsWithIds.put(R.id.currentLocation, 10);
    sViewsWithIds.put(R.id.requestLocationButton, 11);
    sViewsWithIds.put(R.id.recenterButton, 12);
    sViewsWithIds.put(R.id.destinationName, 13);
    sViewsWithIds.put(R.id.overviewButton, 14);
    sViewsWithIds.put(R.id.directionsButton, 15);
    sViewsWithIds.put(R.id.fullMapButton, 16);
    sViewsWithIds.put(R.id.routeDistance, 17);
    sViewsWithIds.put(R.id.routeDuration, 18);
    sViewsWithIds.put(R.id.routeFloor, 19);
    sViewsWithIds.put(R.id.nextStepView, 20);
    sViewsWithIds.put(R.id.navigationDirection, 21);
    sViewsWithIds.put(R.id.instructionMapView, 22);
    sViewsWithIds.put(R.id.snackbarAnchor, 23);
    sViewsWithIds.put(R.id.bottomSheet, 24);
  }

  /**
   * The layout's root, held privately; only its tag is touched in this class.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  @NonNull
  public final android.widget.FrameLayout mapContainer;

  @NonNull
  public final com.dalrorix.sdk.MPIMapView mapView;

  @NonNull
  public final android.widget.LinearLayout mapOverlay;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.TextView mapName;

  @NonNull
  public final android.widget.TextView mapNameOverlay;

  @NonNull
  public final android.widget.TextView floorLabel;

  @NonNull
  public final android.widget.ImageButton floorUpButton;

  @NonNull
  public final android.widget.ImageButton floorDownButton;

  @NonNull
  public final android.widget.ImageButton currentLocation;

  @NonNull
  public final android.widget.ImageButton requestLocationButton;

  @NonNull
  public final android.widget.ImageButton recenterButton;

  @NonNull
  public final android.widget.TextView destinationName;

  @NonNull
  public final android.widget.Button overviewButton;

  @NonNull
  public final android.widget.Button directionsButton;

  @NonNull
  public final android.widget.Button fullMapButton;

  @NonNull
  public final android.widget.TextView routeDistance;

  @NonNull
  public final android.widget.TextView routeDuration;

  @NonNull
  public final android.widget.TextView routeFloor;

  @NonNull
  public final android.widget.TextView nextStepView;

  @NonNull
  public final android.widget.TextView navigationDirection;

  @NonNull
  public final android.view.View instructionMapView;

  @NonNull
  public final android.widget.FrameLayout snackbarAnchor;

  /**
   * A separate binding built over the view in slot 24, so the bottom sheet's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final app.databinding.CustomMapBottomSheetBinding bottomSheet;

  /**
   * Set through setParentViewModel; like the other two variables it is only stored, and a bind
   * pass does not read it.
   */
  @Nullable
  protected app.custommap.CustomMapViewModel mParentViewModel;

  @Nullable
  protected app.custommap.CustomMapTemplateViewModel mViewModel;

  @Nullable
  protected app.theme.ThemeColors2 mThemeColors;

  /**
   * -1 sets every bit, so the binding reports pending work from construction until its first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentCustomMapTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the array size: the root plus one slot per entry of sViewsWithIds. Adding a view id
    // means raising this count and adding its cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentCustomMapTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so this class registers no field listener.
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mapContainer = (android.widget.FrameLayout) bindings[1];
    this.mapView = (com.dalrorix.sdk.MPIMapView) bindings[2];
    this.mapOverlay = (android.widget.LinearLayout) bindings[3];
    this.backButton = (android.widget.ImageButton) bindings[4];
    this.mapName = (android.widget.TextView) bindings[5];
    this.mapNameOverlay = (android.widget.TextView) bindings[6];
    this.floorLabel = (android.widget.TextView) bindings[7];
    this.floorUpButton = (android.widget.ImageButton) bindings[8];
    this.floorDownButton = (android.widget.ImageButton) bindings[9];
    this.currentLocation = (android.widget.ImageButton) bindings[10];
    this.requestLocationButton = (android.widget.ImageButton) bindings[11];
    this.recenterButton = (android.widget.ImageButton) bindings[12];
    this.destinationName = (android.widget.TextView) bindings[13];
    this.overviewButton = (android.widget.Button) bindings[14];
    this.directionsButton = (android.widget.Button) bindings[15];
    this.fullMapButton = (android.widget.Button) bindings[16];
    this.routeDistance = (android.widget.TextView) bindings[17];
    this.routeDuration = (android.widget.TextView) bindings[18];
    this.routeFloor = (android.widget.TextView) bindings[19];
    this.nextStepView = (android.widget.TextView) bindings[20];
    this.navigationDirection = (android.widget.TextView) bindings[21];
    this.instructionMapView = (android.view.View) bindings[22];
    this.snackbarAnchor = (android.widget.FrameLayout) bindings[23];
    // Slot 24 is wrapped directly, so the bottom sheet binding shares this binding's component and
    // works on the view instance already in the tree.
    this.bottomSheet = new app.databinding.CustomMapBottomSheetBinding(bindingComponent, (View) bindings[24]);
    // Clears the root's tag once mapping is done; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind.
    invalidateAll();
  }

  @NonNull
  public static FragmentCustomMapTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and binds it with
    // no binding component.
    return new FragmentCustomMapTemplateBinding(null, inflater.inflate(R.layout.fragment_custom_map_template, root, attachToRoot));
  }

  /**
   * Each setter ORs the same bit 0x1 and calls requestRebind, so several calls before the next
   * frame lead to one bind pass.
   */
  public void setParentViewModel(@Nullable app.custommap.CustomMapViewModel parentViewModel) {
    this.mParentViewModel = parentViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.custommap.CustomMapViewModel getParentViewModel() {
    return mParentViewModel;
  }

  public void setViewModel(@Nullable app.custommap.CustomMapTemplateViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.custommap.CustomMapTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.theme.ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than adds to the flags; with a single bit in use, the result is the same
      // as marking every variable dirty.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use, so a bit set on another thread is seen.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the three variables can be set only through their typed
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable slots, so no field change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all pending flags and writes no view property, so variable changes leave the views
      // as they are.
      mDirtyFlags = 0;
    }
  }
}
