/*
 * Builds the SGV row binding by mapping the FrameLayout root and thirteen child views by id, then
 * handing the children to the abstract parent in index order. Each variable setter stores its
 * value, ORs in its own dirty bit and requests a rebind. invalidateAll uses a fourth bit.
 * executeBindings writes none of the views and only clears the flags, and setVariable rejects
 * every id, so the variables can only be set through the typed setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_sgv_item by id; the variables are kept for the screen.
 */
public class RowSgvItemBindingImpl extends RowSgvItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeLayout, 1);
    sViewsWithIds.put(R.id.leadingActionsLayout, 2);
    sViewsWithIds.put(R.id.leadingActionPrimary, 3);
    sViewsWithIds.put(R.id.leadingActionSecondary, 4);
    sViewsWithIds.put(R.id.leadingActionMore, 5);
    sViewsWithIds.put(R.id.trailingActionsLayout, 6);
    sViewsWithIds.put(R.id.trailingActionPrimary, 7);
    sViewsWithIds.put(R.id.trailingActionSecondary, 8);
    sViewsWithIds.put(R.id.trailingActionMore, 9);
    sViewsWithIds.put(R.id.rowLayout, 10);
    sViewsWithIds.put(R.id.sgvContainer, 11);
    sViewsWithIds.put(R.id.restrictedAccessLayout, 12);
    // Indexes 1 to 13 must match the casts in the constructor. Index 0 is the root, which gives
    // the count of 14.
    sViewsWithIds.put(R.id.dividerView, 13);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowSgvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapped array is built here and then unpacked by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RowSgvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (com.daimajia.swipe.SwipeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.view.View) bindings[13]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This is called last so that the views are assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.position = position;
    synchronized(this) {
      // Each variable has its own bit: position is 0x1, item is 0x2 and theme is 0x4. For example,
      // a fresh binding given an item and then a theme holds 0x8|0x2|0x4 = 0xE.
      mDirtyFlags |= 0x1L;
    }
    // No property notification is sent, so the only effect beyond storing the value is the rebind
    // request.
    requestRebind();
  }

  @Override
  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setTheme(@Nullable app.theme.ThemeColors2 theme) {
    this.theme = theme;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 marks invalidate-all, and assigning it replaces any pending variable bits.
      mDirtyFlags = 0x8L;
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
    // Returns false for every id, including position, item and theme, so generic variable setting
    // does not reach them.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the whole pass, and after it hasPendingBindings reports false until a
    // setter runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
