/*
 * Builds ToolbarReferenceListBinding for toolbar_reference_list. The library walks the view tree
 * once, placing the root LinearLayout at slot 0 and the five id-listed views at slots 1 to 5,
 * which the constructor passes up in that order. setItems stores the colours, marks bit 0x1,
 * notifies listeners of BR.items and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and sets the toolbar background to the brand colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of toolbar_reference_list by id; the toolbar takes the theme's brand color once
 * the colors are set.
 */
public class ToolbarReferenceListBindingImpl extends ToolbarReferenceListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the cast order in the constructor, from clearButton at 1 through
    // backButton at 5, with 6 slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clearButton, 1);
    sViewsWithIds.put(R.id.searchView, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.backButton, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 is items and 0x2 is a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ToolbarReferenceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolbarReferenceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Only BR.items is accepted, and any other id returns false.
    if (BR.items == variableId) {
      setItems((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItems(@Nullable app.theme.ThemeColors2 items) {
    this.items = items;
    // The lock keeps this OR from interleaving with executeBindings reading and clearing the
    // flags.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.items);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: invalidateAll leaves 0x2 and setItems adds 0x1. Since 0x3 & 0x3 is non-zero, the
    // brand colour is applied if items is set. With items null, nothing changes.
    app.theme.ThemeColors2 items = this.items;
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x3L) != 0 && items != null) {
      this.toolbar.setBackgroundColor(items.getBrand());
    }
  }
}
