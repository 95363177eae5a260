/*
 * Holds the views of the custom-map edit-location layout and three variables: theme colors, a
 * parent view model and an edit view model. The constructor casts slots 1 to 8 of the mapBindings
 * array into public fields and groups slots 6 to 8 into the nested DestinationLayout holder. Each
 * typed setter stores its value, sets the single dirty bit and requests a rebind. executeBindings
 * only clears that bit, so the variables are kept for the getters and are not written to any view
 * here.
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
 * Binds fragment_custom_map_edit_location, where the user picks a start on the custom map: the map, the floor switcher, the edit and location buttons, and the sheet with its start and destination buttons (destinationLayout).
 */
public class FragmentCustomMapEditLocationBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.editLocationMapView, 1);
    sViewsWithIds.put(R.id.editToggleButton, 2);
    sViewsWithIds.put(R.id.locationButton, 3);
    sViewsWithIds.put(R.id.floorSwitcherRecycler, 4);
    sViewsWithIds.put(R.id.bottomSheet, 5);
    sViewsWithIds.put(R.id.destinationLayout, 6);
    sViewsWithIds.put(R.id.startButton, 7);
    // Values are array slots read by the constructor. Slot 0 is the root, so 9 slots are
    // requested.
    sViewsWithIds.put(R.id.destinationButton, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  public final com.dalrorix.sdk.MPIMapView editLocationMapView;

  @NonNull
  public final android.widget.ImageButton editToggleButton;

  @NonNull
  public final android.widget.ImageButton locationButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView floorSwitcherRecycler;

  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  /**
   * A plain holder, not a binding, so it takes no part in invalidation or pending checks.
   */
  @NonNull
  public final DestinationLayout destinationLayout;


  /**
   * Null until setThemeColors is called.
   */
  @Nullable
  protected app.theme.ThemeColors2 mThemeColors;

  @Nullable
  protected app.custommap.CustomMapViewModel mParentVM;

  @Nullable
  protected app.custommap.CustomMapEditLocationViewModel mEditVM;

  private long mDirtyFlags = -1L;

  /**
   * The views of the sheet's destination row.
   */
  public static final class DestinationLayout {
    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final android.widget.Button startButton;

    @NonNull
    public final android.widget.Button destinationButton;

    /**
     * Package-private, so only classes in this package can create it.
     */
    DestinationLayout(android.widget.LinearLayout root, android.widget.Button startButton, android.widget.Button destinationButton) {
      this.root = root;
      this.startButton = startButton;
      this.destinationButton = destinationButton;
    }
  }

  public FragmentCustomMapEditLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentCustomMapEditLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.editLocationMapView = (com.dalrorix.sdk.MPIMapView) bindings[1];
    this.editToggleButton = (android.widget.ImageButton) bindings[2];
    this.locationButton = (android.widget.ImageButton) bindings[3];
    this.floorSwitcherRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.bottomSheet = (android.widget.LinearLayout) bindings[5];
    // Built from three casts, and each one throws ClassCastException if the view with that id has
    // another type.
    this.destinationLayout = new DestinationLayout((android.widget.LinearLayout) bindings[6], (android.widget.Button) bindings[7], (android.widget.Button) bindings[8]);
    // Clears the tag that mapBindings matched on the root, now that the views are held in fields.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentCustomMapEditLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new FragmentCustomMapEditLocationBinding(null, inflater.inflate(R.layout.fragment_custom_map_edit_location, root, attachToRoot));
  }

  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      // All three setters use bit 0x1, so any mix of them before the next frame leads to one pass.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.theme.ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  public void setParentVM(@Nullable app.custommap.CustomMapViewModel parentVM) {
    this.mParentVM = parentVM;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.custommap.CustomMapViewModel getParentVM() {
    return mParentVM;
  }

  public void setEditVM(@Nullable app.custommap.CustomMapEditLocationViewModel editVM) {
    this.mEditVM = editVM;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public app.custommap.CustomMapEditLocationViewModel getEditVM() {
    return mEditVM;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the one bit instead of OR-ing it, since a full pass covers every variable.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for all ids, so the three typed setters above are the way to supply variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from the variables, and the pass only marks the binding clean. For
      // example, after setEditVM(vm) the flags go from 0x1 to 0, and hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
}
