/*
 * Binds the landscape form of the time picker layout, in the same way as the portrait binding. The
 * root and three id-tagged views are mapped, and the TimePicker and two buttons go to
 * TimePickerDialogBinding. setThemeColors stores the colors, marks the single dirty bit and
 * requests a rebind. executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_material_time_picker by id.
 */
public class MaterialTimePickerLandscapeBinding extends TimePickerDialogBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id's slot must match its cast in the private constructor. Slot 0 is taken by the root,
    // which is why mapBindings is given 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timePicker, 1);
    sViewsWithIds.put(R.id.cancelButton, 2);
    sViewsWithIds.put(R.id.confirmButton, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty from the start. invalidateAll and setThemeColors then use only bit 1.
   */
  private long mDirtyFlags = -1L;

  public MaterialTimePickerLandscapeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MaterialTimePickerLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TimePicker) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    // Zeroing inside the lock means that a setter running later sets the bit again and schedules
    // another pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
