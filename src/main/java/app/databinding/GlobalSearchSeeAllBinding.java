/*
 * Binds a screen that embeds the toolbar_simple layout as a child binding and feeds it one theme
 * colors value. setThemeColors marks a dirty bit and asks for a rebind. executeBindings passes the
 * colors to the toolbar and then runs the toolbar's own bindings in the same pass. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the toolbar, so the pair acts as one
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_global_search_see_all: the toolbar, colored from the theme, above the results of one source.
 */
public class GlobalSearchSeeAllBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarSimpleBinding toolbarLayout;

    @Nullable
    protected ThemeColors2 themeColors;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two binding slots; entry 0 says the root holds one include, toolbar_simple, whose
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {1}, new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public GlobalSearchSeeAllBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GlobalSearchSeeAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = (app.databinding.ToolbarSimpleBinding) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Registers the toolbar as this binding's child, so the library routes the toolbar's
        // rebind requests through this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the colors bit and 0x2 is a full-refresh bit that is set only here.
            mDirtyFlags = 0x3L;
        }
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
        // Work left in the toolbar counts as pending even when this binding's own mask is clear.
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

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }

    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Null colors are passed on as well, so setting null reaches the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarLayout.setColors(themeColors);
        }
        // Runs after setColors, so the toolbar binds the colors just handed to it within this same
        // pass.
        executeBindingsOn(toolbarLayout);
    }
}
