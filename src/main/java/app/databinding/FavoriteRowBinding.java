/*
 * Concrete binding for row_favorite with one nullable Boolean variable, unavailable. The
 * constructor maps 9 slots. Slot 0 is the root SwipeLayout, found through its tag and not through
 * sViewsWithIds. Slots 1 to 8 hold the views listed in the static block, in the order the
 * superclass constructor expects them. Dirty bit 0x1 marks a new unavailable value and 0x2 marks
 * invalidateAll. executeBindings clears the bits without writing to any view, so setting the
 * variable records the value and schedules a rebind whose only effect is to clear the flags.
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
 * Maps the views of row_favorite by id.
 */
public class FavoriteRowBinding extends RowFavoriteBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the index of the same view in the bindings array passed to
    // super below. For example, editButton at slot 1 becomes the first ImageView argument.
    sViewsWithIds.put(R.id.editButton, 1);
    sViewsWithIds.put(R.id.deleteButton, 2);
    sViewsWithIds.put(R.id.favoriteItemContainer, 3);
    sViewsWithIds.put(R.id.favoriteItemLinearLayout, 4);
    sViewsWithIds.put(R.id.textLayout, 5);
    sViewsWithIds.put(R.id.iconView, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.timeText, 8);
  }

  private long mDirtyFlags = -1L;

  public FavoriteRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FavoriteRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.daimajia.swipe.SwipeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.zennetec.mobilesky.ui.core.views.IconView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // The root's tag is cleared before setRootTag ties the root to this binding.
    this.swipeLayout.setTag(null);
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
    if (BR.unavailable == variableId) {
      // setVariable accepts only BR.unavailable. Any other value type makes the cast throw
      // ClassCastException, and a null value is stored as null.
      setUnavailable((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUnavailable(@Nullable Boolean unavailable) {
    this.unavailable = unavailable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
