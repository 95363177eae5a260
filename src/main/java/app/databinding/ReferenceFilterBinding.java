/*
 * Binds the reference filter screen. The constructor finds the action button, the layouts, the
 * error text and the included simple toolbar, and each tracked setter sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock. It then themes the
 * action button and toolbar from items, sets the button's enabled state from loading, passes empty
 * to the toolbar, and finally runs the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import ui.bindings.BindingAdapters;


public class ReferenceFilterBinding extends FilterBaseBinding {

    /**
     * One include, toolbar_simple, fills slot 3 inside the layout at slot 1. The list container
     * and the error text are found by id and stored in slots 4 and 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {3},
            new int[] {com.zennetec.requestor.mam.intune.R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.list_container, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.filter_error, 5);
    }
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ReferenceFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReferenceFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single toolbar observer slot that onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (ToolbarSimpleBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.actionButton.setTag(null);
        this.filterLayout.setTag(null);
        this.setContainedBinding(this.toolbar);
        this.listContainer.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll comes last so the
        // first pass binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either a dirty bit here, read under the setters' lock, or unfinished
        // work in the included toolbar.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (65 == variableId) {
            setTitleVisible((java.lang.Boolean) variable);
        }
        else if (133 == variableId) {
            setItems((app.theme.ThemeColors2) variable);
        }
        else if (41 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setEmpty((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x20 is part of each mask in executeBindings, so a full invalidation refreshes every
        // view and the toolbar.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
    }

    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeColors2 items = mItems;
        boolean loading = mLoading;
        boolean empty = mEmpty;

        // Bits per input: 0x4 items, 0x8 loading, 0x10 empty; each block also runs on invalidation
        // bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindButtonTheme(this.actionButton, items);
            this.toolbar.setItems(items);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The button's enabled state is taken directly from the loading value.
            BindingAdapters.bindEnabled(this.actionButton, loading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.toolbar.setEmpty(empty);
        }
        executeBindingsOn(toolbar);
    }

    /**
     * Stores the value only; no bit is set, so titleVisible never reaches executeBindings.
     */
    public void setTitleVisible(boolean TitleVisible) {
        this.mTitleVisible = TitleVisible;
    }
    @Override
    public void setItems(app.theme.ThemeColors2 Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
}
