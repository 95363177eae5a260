/*
 * Binds the date picker fragment's layout. The constructor maps the root and the seven id-tagged
 * views into one array, hands slots 1 to 7 to the superclass as typed views, and keeps slot 0 as
 * the root LinearLayout. Each setter stores its value, sets the single dirty bit and requests a
 * rebind. The library later runs executeBindings, which clears the bit and sets the enabled state
 * of the apply and clear buttons. All three setters share bit 1, so a change to any one of them
 * reruns the whole binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;
import databinding.FragmentMaterialDatePickerBinding;

/**
 * Maps the views of fragment_material_date_picker by id.
 */
public class MaterialDatePickerBinding extends FragmentMaterialDatePickerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // indexes start at 1 and the size passed to mapBindings is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.headerText, 2);
    sViewsWithIds.put(R.id.selectedDateText, 3);
    sViewsWithIds.put(R.id.calendarView, 4);
    sViewsWithIds.put(R.id.clearButton, 5);
    sViewsWithIds.put(R.id.cancelButton, 6);
    sViewsWithIds.put(R.id.applyButton, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as dirty before any setter has run. invalidateAll
   * then narrows it to bit 1, the only bit these methods use.
   */
  private long mDirtyFlags = -1L;

  public MaterialDatePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MaterialDatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view. setRootTag then attaches the binding
    // to the root, so it can later be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return false;
  }

  @Override
  public void setHasSelection(@Nullable Boolean hasSelection) {
    this.mHasSelection = hasSelection;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setApplyEnabled(@Nullable Boolean applyEnabled) {
    this.mApplyEnabled = applyEnabled;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Boolean.TRUE.equals treats null as false. With mApplyEnabled null or FALSE the apply button
    // is disabled, and only TRUE enables it. clearButton follows mHasSelection the same way, so an
    // unset selection leaves it disabled.
    applyButton.setEnabled(Boolean.TRUE.equals(mApplyEnabled));
    clearButton.setEnabled(Boolean.TRUE.equals(mHasSelection));
  }
}
