/*
 * Maps the loading placeholder row, a root layout holding four cards, and passes all five views to
 * LoadingSectionBinding. The root itself becomes the superclass's shimmerLayout, so this class
 * keeps no view field of its own. It has no variables and no observed fields, so its dirty mask
 * only tracks a pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_alp_list_section_loading by id.
 */
public class AlpListSectionLoadingRowBinding extends LoadingSectionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firstCard, 1);
    sViewsWithIds.put(R.id.secondCard, 2);
    sViewsWithIds.put(R.id.thirdCard, 3);
    sViewsWithIds.put(R.id.fourthCard, 4);
  }

  private long mDirtyFlags = -1L;

  public AlpListSectionLoadingRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, then the four cards found by id at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AlpListSectionLoadingRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        );
    // The root reaches this class only through the superclass, so its binding tag is cleared
    // through shimmerLayout.
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound; clearing the mask ends the pending state that invalidateAll began.
      mDirtyFlags = 0;
    }
  }
}
