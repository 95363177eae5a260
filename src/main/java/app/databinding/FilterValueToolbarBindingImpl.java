/*
 * Concrete toolbar binding: it maps an AppBarLayout root and four child views by id and keeps one
 * dirty bit. setProvider stores the provider in the base field and requests a rebind.
 * executeBindings only clears the flag, so the provider restyles no view here.
 * FilterValueListBinding creates an instance of this class for its toolbar slot.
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
 * Maps the views of filter_value_toolbar by id.
 */
public class FilterValueToolbarBindingImpl extends FilterValueToolbarBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the base constructor's argument order: toolbar, navigateButton, title,
    // searchView.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.navigateButton, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.searchView, 4);
  }

  @NonNull
  private final com.google.android.material.appbar.AppBarLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FilterValueToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is the root plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FilterValueToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[4]
        );
    this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
    // Clears the root's layout tag once mapping is done, before setRootTag stores this binding on
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the flag to 1 makes hasPendingBindings true until the next pass runs.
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
    // Returns false, so a generic call with a BR id is reported as not handled. Only setProvider
    // changes the variable.
    return false;
  }

  @Override
  public void setProvider(@Nullable ThemeColors2 provider) {
    this.mProvider = provider;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // The owning list binding's invalidateAll also sets this flag through invalidateAll here.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag, and no view is touched.
      mDirtyFlags = 0;
    }
  }
}
