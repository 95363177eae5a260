/*
 * Binds fragment_folders: a header, the folder list, an empty view and the included toolbar_simple
 * binding. Four dirty bits track the work, and invalidateAll sets all of them. Bit 0x1 is for the
 * view model, 0x2 for the dispatcher colors and 0x8 for the watched isEmpty observable.
 * executeBindings takes and clears the flags under the lock. When the view model or isEmpty
 * changed, it re-registers isEmpty as local field 0 and sets the empty view's visibility. When the
 * colors changed, it hands them to the toolbar. It always runs the toolbar's pending bindings. The
 * lifecycle owner is passed on to the toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import ui.folders.FoldersViewModel;

/**
 * Binds fragment_folders; the theme colors go on to the included toolbar, and the empty view shows
 * while the view model's application has no folders.
 */
public class FoldersBinding extends FragmentFoldersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: root 0, header 1, recyclerView 2, the toolbar include 3, emptyView 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the view at slot 0 (the root), and its binding lands in slot 3,
        // which the constructor casts to ToolbarSimpleBinding.
        sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {3}, new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyView, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public FoldersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FoldersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: isEmpty, registered as id 0 in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (app.databinding.ToolbarSimpleBinding) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Making the toolbar a contained binding ties its rebinding to this binding's passes.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xF sets all four bits, so the first pass evaluates every expression.
            mDirtyFlags = 0xFL;
        }
        // toolbarLayout is dereferenced without a null check, so this layout must always contain
        // the include.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    public void setViewModel(@Nullable FoldersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 makes the next pass re-read isEmpty from the new view model.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setDispatcher(@Nullable ThemeColors2 dispatcher) {
        this.dispatcher = dispatcher;
        synchronized (this) {
            // 0x2 makes the next pass pass the new colors to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so it observes on the same lifecycle as this
        // binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is isEmpty. Its change sets 0x8, and returning true tells the runtime to schedule a
        // rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change during the pass set fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeColors2 dispatcher = this.dispatcher;
        FoldersViewModel viewModel = this.viewModel;
        // 0x9 is 0x1 | 0x8. For example, isEmpty flipping gives 0x8 & 0x9 = 0x8, which is nonzero,
        // so it runs. A colors-only change gives 0x2 & 0x9 = 0, so it is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableBoolean isEmpty = viewModel != null ? viewModel.isEmpty : null;
            // updateRegistration moves the listener from the previous observable to this one, or
            // drops it when isEmpty is null.
            updateRegistration(0, isEmpty);
            // A null view model or a null isEmpty hides the empty view, the same as false does.
            this.emptyView.setVisibility(isEmpty != null && isEmpty.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbarLayout.setColors(dispatcher);
        }
        // Runs on every pass, so work the toolbar has pending from setColors or its own state is
        // done even when no bit of this binding changed it.
        executeBindingsOn(toolbarLayout);
    }
}
