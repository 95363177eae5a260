/*
 * Wraps activity_single_tab's FrameLayout root and exposes its container FrameLayout to callers,
 * along with a DocumentViewModel reference. Setting the view model or invalidating only sets dirty
 * bits and requests a rebind; executeBindings clears those bits and writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.documents.DocumentViewModel;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds activity_single_tab: one navigation stack shown in its container, without a tab bar.
 */
public class ActivitySingleTabBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @Nullable
    protected DocumentViewModel viewModel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // container fills index 1 after the root at index 0, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.container, 1);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    private long mDirtyFlags = -1;

    public ActivitySingleTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySingleTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bits 0x1 and 0x2, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags = 0x3L;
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

    public void setViewModel(@Nullable DocumentViewModel viewModel) {
        this.viewModel = viewModel;
        // Any value, null included, sets bit 0x1 and requests a rebind.
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under the lock means a setter on another thread either lands
            // before the reset or schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
