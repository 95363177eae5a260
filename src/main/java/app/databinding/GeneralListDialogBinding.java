/*
 * Binds fragment_general_list_dialog on top of DialogListBinding. It maps the root, the toolbar
 * include and the RecyclerView, and wraps the toolbar include in an
 * IncludeGenericListDialogToolbarBinding. Invalidation, pending checks and binding passes are
 * forwarded to that toolbar binding. setThemeColors only stores the colors and raises dirty bit
 * 0x1. A pass clears the flags and then runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;
import databinding.DialogListBinding;

/**
 * Binds fragment_general_list_dialog. The theme colors are kept for the list's items; no view
 * reads them here.
 */
public class GeneralListDialogBinding extends DialogListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slot numbers match the constructor's casts: slot 1 is wrapped as the toolbar binding and
        // slot 2 becomes the RecyclerView. With the root at slot 0, that makes 3 slots.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private long mDirtyFlags = -1;

    public GeneralListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GeneralListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2],
                new IncludeGenericListDialogToolbarBinding(bindingComponent, (View) bindings[1]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are clear, the answer comes from the toolbar, so a pending
        // toolbar change still counts as pending here.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable can be set by id; themeColors is set only through setThemeColors.
        return false;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
