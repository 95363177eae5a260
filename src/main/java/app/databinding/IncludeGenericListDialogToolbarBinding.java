/*
 * Binds a dialog toolbar of three TextViews found by id, exposing each as a public field. The root
 * is cast only to View and its tag cleared; no field keeps it, so callers reach it through
 * getRoot. The dirty flag only records that a rebind is pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binds include_generic_list_dialog_toolbar: a title between a negative and a positive button.
 * It has no variables.
 */
public class IncludeGenericListDialogToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNegative, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        // Indices 1 to 3 follow the root at 0, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.tvPositive, 3);
    }

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvPositive;

    private long mDirtyFlags = -1;

    public IncludeGenericListDialogToolbarBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeGenericListDialogToolbarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvNegative = (TextView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.tvPositive = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, so the initial -1 becomes 0x1 once the constructor runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings.
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
