/*
 * Fills the title and the text input of a modal dialog from one TextFieldArgs value. The
 * constructor finds both views by id and passes them to the TextFieldBinding base. setFieldArgs
 * stores the arguments and marks bit 0x1 dirty, and executeBindings copies the title, hint,
 * default text and single-line mode into the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.TextFieldBinding;
import app.document.TextFieldDialogFragment.TextFieldArgs;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of dialog_modal_text_field by id.
 */
public class DialogModalTextFieldBinding extends TextFieldBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the casts in the private constructor: 1 becomes the title
    // TextView and 2 the EditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.input, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogModalTextFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogModalTextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.EditText) bindings[2]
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
  public void setFieldArgs(@Nullable TextFieldArgs fieldArgs) {
    this.mFieldArgs = fieldArgs;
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
    // With null arguments the views keep what they showed. Otherwise each rebind writes
    // defaultValue back into the input, replacing any text the user typed.
    if (mFieldArgs != null) {
      titleView.setText(mFieldArgs.title);
      input.setHint(mFieldArgs.hint);
      input.setText(mFieldArgs.defaultValue);
      input.setSingleLine(mFieldArgs.singleLine);
    }
  }
}
