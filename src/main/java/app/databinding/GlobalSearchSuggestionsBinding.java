/*
 * Maps the suggestions screen's root, swipe-refresh container and suggestions list by id, and
 * passes the two children to a base class from another package. No value is bound. invalidateAll
 * sets the single bit 0x1 and asks for a rebind, and executeBindings only clears that bit, so
 * hasPendingBindings is true just in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import databinding.FragmentGlobalSearchSuggestionsBinding;

/**
 * Binds fragment_global_search_suggestions; it has no variables.
 */
public class GlobalSearchSuggestionsBinding extends FragmentGlobalSearchSuggestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the swipe-refresh container, slot 2 the list and slot 0 the FrameLayout root,
        // so mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.suggestionsList, 2);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    private long mDirtyFlags = -1;

    public GlobalSearchSuggestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GlobalSearchSuggestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then links the root view
        // back to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so the binding reports work until that pass first runs.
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
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to the base constructor, so no observed field can call
        // this.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
}
