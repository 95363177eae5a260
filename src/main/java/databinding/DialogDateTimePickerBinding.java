/*
 * Finds ten views of the date and time picker dialog by id and passes them to DateTimeBinding,
 * which holds the fields. Its one variable, the view model, can be set directly or through
 * setVariable; setting it stores, flags and announces the value, but executeBindings only clears
 * the flags, so no view reads it here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.DateTimeBinding;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of layout/dialog_date_time_picker by id; the view model is kept for the
 * dialog.
 */
public class DialogDateTimePickerBinding extends DateTimeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.statusText, 2);
    sViewsWithIds.put(R.id.datePicker, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.spacer, 5);
    sViewsWithIds.put(R.id.buttonBar, 6);
    sViewsWithIds.put(R.id.timePicker, 7);
    sViewsWithIds.put(R.id.hintText, 8);
    // Ids fill slots 1 to 9; slot 0 is the root, which the superclass receives as rootLayout,
    // seventh in the argument list.
    sViewsWithIds.put(R.id.actionText, 9);
  }

  /**
   * Bit 0x1 tracks the view model and 0x2 a full refresh.
   */
  private long mDirtyFlags = -1L;

  public DialogDateTimePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogDateTimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (android.widget.DatePicker) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TimePicker) bindings[7]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
        );
    // Clears the binding tag on the root ConstraintLayout after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Any other id yields false; a value that is not a DetailedErrorFactory throws
    // ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((picker.DetailedErrorFactory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable picker.DetailedErrorFactory viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers registered for BR.viewModel hear of the change before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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
  }
}
