/*
 * Gives callers the progress bar of the progress dialog layout, found by id, while the FrameLayout
 * root stays private. No variable is bound, so invalidateAll sets one dirty bit and the next
 * executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds dialog_progress, a spinner shown in a dialog; it has no variables.
 */
public class DialogProgressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the progress bar; slot 0 is always the root, so the constructor maps two
        // slots.
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Starts with all bits set, so the binding reads as pending before its constructor ends;
     * invalidateAll then sets just 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) bindings[1];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag from the root after mapping, so the view's tag can be used
        // elsewhere.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returns false for every id, telling the caller that no variable was set.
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
