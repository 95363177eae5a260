/*
 * Wraps an inflated view tree for ItemViewsBinding. The constructor has mapBindings find six child
 * views by id, passes them to the superclass, and then schedules a first pass. The binding holds
 * no variables, so mDirtyFlags only records that a rebind was asked for. invalidateAll sets that
 * flag, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemViewsBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds row_tab_fragment_cell, one row of the more-tabs list; it has no variables.
 */
public class RowTabFragmentCellBinding extends ItemViewsBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array. Slot 0 is kept for the root, so
        // the six ids take slots 1 to 6 and mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.actionIcon, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.subtitleView, 6);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public RowTabFragmentCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 7: the root at index 0 and each
        // child at the slot sViewsWithIds gave its id, so titleView lands at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowTabFragmentCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given above, so bindings[4] is the actionIcon view.
        // If the layout holds a view of another type at that id, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to identify the root. setRootTag
        // then stores this binding on the root so it can be looked up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Queues the first pass, so a fresh binding does not stay pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and executeBindings may touch from different
        // threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A change that races this pass therefore
        // sets its bit after the clear, and its own requestRebind brings another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
