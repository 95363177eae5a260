/*
 * Binds one checklist row: a `CheckBox` whose checked state and text come from a
 * `ChecklistCell.Item`. `setChecklistItem` stores the item, marks flag 0x1 and requests a rebind.
 * `executeBindings` then takes and clears the flags under the lock and pushes both values to the
 * checkbox. `invalidateAll` uses flag 0x2 to force the same push with whatever item is held.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

public class ChecklistItemBindingImpl extends ChecklistItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root layout, kept as a field only so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChecklistItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds the root at index 0 and the checkbox at index 1; no ids are mapped because
        // both views are tagged in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (79 == variableId) {
            setChecklistItem((ChecklistCell.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistItem(ChecklistCell.Item ChecklistItem) {
        this.checklistItem = ChecklistItem;
        synchronized(this) {
            // The flag is set under the same lock `executeBindings` uses to read and reset it, so
            // a change made during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that `setVariable` matches, so observers of this binding learn
        // that the item changed.
        notifyPropertyChanged(79);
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
            // The flags are copied and zeroed together, so any change arriving after this point
            // schedules a new pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checklistItemChecked = false;
        java.lang.String checklistItemTitle = null;
        ChecklistCell.Item checklistItem = this.checklistItem;

        // 0x3 matches either a new item (0x1) or a full invalidation (0x2). A null item leaves the
        // defaults false and null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (checklistItem != null) {
                    // read checklistItem.checked
                    checklistItemChecked = checklistItem.isChecked();
                    // read checklistItem.label
                    checklistItemTitle = checklistItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These run even for a null item, which unchecks the box and clears its text; a
            // recycled row therefore does not keep the previous item's state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checklistItemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, checklistItemTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checklistItem
        flag 1 (0x2L): null
    flag mapping end*/
}
