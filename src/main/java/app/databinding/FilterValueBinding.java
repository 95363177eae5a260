/*
 * Concrete binding for fragment_filter_value, mapping 6 slots. The root LinearLayout is at 0.
 * Slots 1 to 5 hold the back button, title, ParamsSearchView, clear button and close button, in
 * the order the superclass constructor takes them. The ThemeColors2 provider can be set only
 * through setProvider, which stores it in mProvider, sets the single dirty bit and requests a
 * rebind. setVariable returns false for every id. executeBindings clears the bit and writes
 * nothing to the views, so the provider is held for other code to read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_filter_value by id.
 */
public class FilterValueBinding extends FragmentFilterValueBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each number here is the index in the bindings array that the private constructor casts. For
    // example, searchView at 3 becomes the ParamsSearchView argument.
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.titleView, 2);
    sViewsWithIds.put(R.id.searchView, 3);
    sViewsWithIds.put(R.id.clearButton, 4);
    sViewsWithIds.put(R.id.closeButton, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FilterValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FilterValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared before setRootTag links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Invalidation and a new provider share bit 1, so either leaves hasPendingBindings true
      // until the next binding pass.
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
  public void setProvider(@Nullable ThemeColors2 provider) {
    this.mProvider = provider;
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
  }
}
