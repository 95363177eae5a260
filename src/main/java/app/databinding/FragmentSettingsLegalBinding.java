/*
 * Maps the legal settings layout's three text views by id into public fields for the screen to
 * use, and binds nothing else. There are no variables and no observed fields, so executeBindings
 * only clears the dirty flag that invalidateAll sets. setVariable and onFieldChange reject every
 * input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_settings_legal by id.
 */
public class FragmentSettingsLegalBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 line up with the count of 4 given to mapBindings, with slot 0 holding the root.
    // Adding an id needs a new slot, a larger count and a matching cast in the constructor.
    sViewsWithIds.put(R.id.legal_privacy_policy, 1);
    sViewsWithIds.put(R.id.legal_open_source, 2);
    sViewsWithIds.put(R.id.legal_eula, 3);
  }

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView legalPrivacyPolicy;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView legalOpenSource;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView legalEula;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds -1L only until the constructor's invalidateAll sets it to 0x1; it is guarded by this
   * object's lock.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingsLegalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsLegalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast takes the slot that sViewsWithIds assigned to that id. A view of another type at
    // that id would throw ClassCastException here.
    this.legalPrivacyPolicy = (com.zennetec.sdk.mam.ui.views.TextView) bindings[1];
    this.legalOpenSource = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
    this.legalEula = (com.zennetec.sdk.mam.ui.views.TextView) bindings[3];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's mapping tag once the views are found; setRootTag then tags the root with
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame rather than running it now.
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
    // The layout has no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag is the whole pass, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
