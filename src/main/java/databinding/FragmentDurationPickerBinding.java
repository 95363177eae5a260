/*
 * Binds a dialog layout to a base binding that holds its root, three buttons, three number
 * pickers, two containers and two text views. The constructor hands those views to super in its
 * parameter order, keeps the root a second time as mboundView0 and schedules a bind. setEnabled
 * and setFilter each store a value, set bit 1 and request a rebind. Each bind pass copies the
 * stored enabled flag onto the ok and reset buttons and leaves cancel alone.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.NumberPickerDialogBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * The duration picker: day, hour and minute pickers with the chosen value above them and the ok, cancel and reset buttons.
 */
public class FragmentDurationPickerBinding extends NumberPickerDialogBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots start at 2. The root is slot 0, and the casts in the private constructor read slots 2
    // to 11.
    sViewsWithIds.put(R.id.okButton, 2);
    sViewsWithIds.put(R.id.cancelButton, 3);
    sViewsWithIds.put(R.id.resetButton, 4);
    sViewsWithIds.put(R.id.hour_picker, 5);
    sViewsWithIds.put(R.id.pickerContainer, 6);
    sViewsWithIds.put(R.id.dialogContainer, 7);
    sViewsWithIds.put(R.id.titleView, 8);
    sViewsWithIds.put(R.id.subtitleView, 9);
    sViewsWithIds.put(R.id.minute_picker, 10);
    sViewsWithIds.put(R.id.day_picker, 11);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentDurationPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover indices 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentDurationPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.NumberPicker) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
        , (android.widget.NumberPicker) bindings[10]
        , (android.widget.NumberPicker) bindings[11]
        );
    // This is the same object as the first view passed to super; it is kept here so its tag can be
    // cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // No id is accepted here; the two values reach this binding only through setEnabled and
    // setFilter.
    return false;
  }

  @Override
  public void setEnabled(@Nullable boolean enabled) {
    // Both setters share bit 1, so either one leads to the same pass, which re-applies the enabled
    // state to both buttons.
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setFilter(@Nullable ThemeColors2 filter) {
    this.mFilter = filter;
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
    // Applied on every pass without checking the flags. For example, setEnabled(false) sets bit 1,
    // the next frame runs this method, and ok and reset both become disabled while cancel stays
    // usable.
    okButton.setEnabled(mEnabled);
    resetButton.setEnabled(mEnabled);
  }
}
