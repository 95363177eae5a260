/*
 * Keeps an error text, a progress bar and an included toolbar in step with a view model and theme
 * colors. Setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings() reads and clears those bits and updates only the views whose inputs changed.
 * The error message LiveData is observed in local field slot 0, so its changes return through
 * onFieldChange(). Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to the contained toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.deeplink.LinkRoutingViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_link_routing: the theme colors go on to the included toolbar; the view model's
 * error message shows in the error text in place of the progress bar.
 */
public class LinkRoutingBinding extends FragmentLinkRoutingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: 0 the root, 1 the progress bar, 2 the error text, and 3 the
        // toolbar_simple layout included inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {3}, new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.errorText, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bits: 0x1 view model, 0x2 theme colors, 0x4 set only by invalidateAll(), 0x8 error message
     * changed. The initial -1 marks everything dirty until the constructor's invalidateAll()
     * replaces it with 0xF.
     */
    private long mDirtyFlags = -1;

    public LinkRoutingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LinkRoutingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, for the error message LiveData.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (app.databinding.ToolbarSimpleBinding) bindings[3]
                );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xFL;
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
        if (toolbar.hasPendingBindings()) {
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
    public void setViewModel(@Nullable LinkRoutingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's error message.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeColors2 themeColors = this.themeColors;
        LinkRoutingViewModel viewModel = this.viewModel;
        // 0x6 covers a theme colors change and a full invalidation. Setting only the view model
        // (0x1) leaves the toolbar colors untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setColors(themeColors);
        }
        // 0x9 covers a new view model and a changed error message. Registration is redone each
        // time, so observation moves from a replaced view model's LiveData to the new one's.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.lifecycle.MutableLiveData<String> errorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
            updateLiveDataRegistration(0, errorMessage);
            String message = errorMessage != null ? errorMessage.getValue() : null;
            this.errorText.setText(message);
            // Any non-null message, including an empty string, hides the progress bar and shows
            // the error text; null does the reverse.
            this.errorText.setVisibility(message != null ? View.VISIBLE : View.GONE);
            this.progressBar.setVisibility(message != null ? View.GONE : View.VISIBLE);
        }
        // Runs after setColors() so the toolbar binds the colors just passed to it.
        executeBindingsOn(toolbar);
    }
}
