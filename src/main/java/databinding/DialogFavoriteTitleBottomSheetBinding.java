/*
 * Finds the title view and edit text of the favorite title sheet and passes them to a superclass
 * of the same simple name in another package, hence the fully qualified extends clause. The only
 * input is a default value set through setDefaultValue, and each run of executeBindings copies it
 * into the edit text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of dialog_favorite_title_bottom_sheet by id.
 */
public class DialogFavoriteTitleBottomSheetBinding extends app.databinding.DialogFavoriteTitleBottomSheetBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.editText, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogFavoriteTitleBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogFavoriteTitleBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
      // A single bit serves both full refreshes and default-value changes.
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
    // The default value cannot be reached by variable id, so it must be set by calling
    // setDefaultValue directly.
    return false;
  }

  @Override
  public void setDefaultValue(@Nullable String defaultValue) {
    this.mDefaultValue = defaultValue;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // No property change is announced here, unlike the variable setters elsewhere; only a rebind
    // is requested.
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
    // No dirty bit guards this, so every run resets the text to the default; a null value leaves
    // the field empty.
    editText.setText(mDefaultValue);
  }
}
