/*
 * Keeps the map views in step with the view model through a long of dirty bits. setViewModel sets
 * 0x10, setMapConfig sets 0x8 and invalidateAll sets 0x20. Changes to the two observed LiveData
 * values arrive through onFieldChange as 0x1 and 0x2. Each setter marks its bit and requests a
 * rebind. The pass then takes and clears the bits under the lock and reruns only the blocks whose
 * mask the bits hit. The two includes are forwarded invalidation, the lifecycle owner and every
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.zennetec.requestor.mam.intune.R;
import app.parametermap.CustomMapViewModel;
import app.theme.ThemeColors2;
import app.viewmodel.LoadState;
import res.BR;

/**
 * Maps the views of fragment_parameter_custom_map_template as CustomMapBinding2's tables do (its
 * views by tag and id, the toolbar include at slot 14, the error include at slot 15) into the slots
 * of CustomMapBindingBase; CustomMapBinding2 itself names other views than the base holds. The
 * map status shows the error include (ERROR) and the footer panel (SUCCESS or no spaces), and the
 * floor name is the footer's title.
 */
public class CustomMapBindingImpl extends CustomMapBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 21 slots: 0 to 13 are found by tag, 14 and 15 hold the includes, and 16 to 20 are found by
    // id.
    sIncludes = new IncludedLayouts(21);
    // Includes nested in slot 0, the root: the toolbar layout goes to slot 14 and the error layout
    // to slot 15, each bound as its own binding.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_parameter_custom_map", "fragment_custom_map_error"},
        new int[] {14, 15},
        new int[] {R.layout.toolbar_parameter_custom_map, R.layout.fragment_custom_map_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mapViewFocusArea, 16);
    sViewsWithIds.put(R.id.errorImageView, 17);
    // The guideline's id comes from a different R class than the other ids.
    sViewsWithIds.put(com.zennetec.nowchat.R.id.guideline, 18);
    sViewsWithIds.put(R.id.errorTextView, 19);
    sViewsWithIds.put(R.id.errorDescriptionTextView, 20);
  }

  @NonNull
  private final View parameterPanel;

  private long mDirtyFlags = -1L;

  public CustomMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private CustomMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the map-status LiveData and 1 for the floor-name LiveData, as
    // registered in executeBindings.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (ToolbarParameterBinding) bindings[14]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[17]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[19]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        , (View) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (CustomMapErrorBinding) bindings[15]
        , (com.dalrorix.sdk.MPIMapView) bindings[1]
        , (View) bindings[16]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zennetec.nowviews.ProgressView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Slot 3 has no field in the base, so it is kept here. It is shown and hidden together with
    // tintView.
    this.parameterPanel = (View) bindings[3];
    // Clears the binding tags of slots 0 to 13, the views found by tag. The instanceof check also
    // skips any null slot.
    for (int i = 0; i < 14; i++) {
      if (bindings[i] instanceof View) {
        ((View) bindings[i]).setTag(null);
      }
    }
    setContainedBinding(this.noSpacesTextView);
    setContainedBinding(this.uploadIconView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is in both masks, 0x31 and 0x32, so the next pass reruns both blocks. The assignment
      // replaces any bits set earlier.
      mDirtyFlags = 0x20L;
    }
    noSpacesTextView.invalidateAll();
    uploadIconView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass is also due while either include has pending work of its own.
    return noSpacesTextView.hasPendingBindings() || uploadIconView.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.themeColors feeds setMapConfig, so a layout naming the variable themeColors reaches
    // mapConfig. Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((CustomMapViewModel) variable);
    }
    else if (BR.themeColors == variableId) {
      setMapConfig((ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMapConfig(@Nullable ThemeColors2 mapConfig) {
    this.mapConfig = mapConfig;
    synchronized(this) {
      // 0x8 is in neither pass mask, so a new map config requests a pass that changes no view.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CustomMapViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x10 is in both masks, so a new view model makes the pass re-read both LiveData values and
      // move both observers.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noSpacesTextView.setLifecycleOwner(lifecycleOwner);
    uploadIconView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slots 0 and 1 are registered; any other id is ignored and returns false.
    if (localFieldId < 0 || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
      // Slot 0 sets 0x1 and slot 1 sets 0x2. A map-status change therefore reruns only the 0x31
      // block, and a floor-name change reruns only the 0x32 block.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a change marked during the pass
      // stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CustomMapViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x31L) != 0) {
      LiveData<LoadState> mapStatusLive = viewModel != null ? viewModel.getMapStatusLiveData() : null;
      // Moves the slot-0 observer to the current LiveData, or drops it when there is none, so a
      // replaced view model stops driving these views.
      updateLiveDataRegistration(0, mapStatusLive);
      LoadState mapStatus = mapStatusLive != null ? mapStatusLive.getValue() : null;
      // ERROR shows the error include and hides tintView and parameterPanel. SUCCESS or
      // NO_SPACES_AVAILABLE hides the error and shows both. Null, meaning no view model or no
      // value yet, hides all three.
      uploadIconView.getRoot().setVisibility(mapStatus == LoadState.ERROR ? View.VISIBLE : View.GONE);
      boolean panelShown = mapStatus == LoadState.SUCCESS || mapStatus == LoadState.NO_SPACES_AVAILABLE;
      tintView.setVisibility(panelShown ? View.VISIBLE : View.GONE);
      parameterPanel.setVisibility(panelShown ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      LiveData<String> floorNameLive = viewModel != null ? viewModel.getFloorNameLiveData() : null;
      updateLiveDataRegistration(1, floorNameLive);
      // The value is null when there is no view model or no floor name yet, which empties the
      // title.
      mapLoadingView.setText(floorNameLive != null ? floorNameLive.getValue() : null);
    }
    // The includes are rebound after this binding's own views on every pass, whatever the flags.
    executeBindingsOn(noSpacesTextView);
    executeBindingsOn(uploadIconView);
  }
}
