/*
 * Binds one activity-stream item to its row: the item's colour tints the layout's drawable and its
 * title fills the text view. Setting the item through setItem or setVariable stores it, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings later reads and clears the bits under the object
 * lock and pushes both values together, so colour and title never get out of step.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.activitystream.ActivityStreamData;

public class ActivityItemBinding extends ActivityItemBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of view slots mapBindings fills; slot 0 feeds the activity layout
        // and slot 1 the title view passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // The tags used to locate these views are cleared first, then this binding is recorded on
        // the root view so it can be found again from the view.
        this.activityLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the views even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate-all; it is assigned rather than OR-ed because
                // executeBindings tests mask 0x3, so either bit already rebinds both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or invalidateAll, counts as pending until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is taken; any other id returns false so the caller knows the value
        // was not stored.
        if (134 == variableId) {
            setItem((ActivityStreamData.ActivityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setItem(ActivityStreamData.ActivityItem Item) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // always sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told that property 134 changed before the rebind runs.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter running meanwhile either
            // lands in this pass or sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemColor = 0;
        ActivityStreamData.ActivityItem item = mItem;
        java.lang.String kindTitle = null;

        // With a null item the defaults stay, so colour 0 and a null title are still pushed below
        // and the row is cleared rather than left showing an old item.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
                    itemColor = item.getColor();
                    kindTitle = item.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    activityLayout.setDrawableColor(itemColor);
                    TextViewBindingAdapter.setText(titleTextView, kindTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
