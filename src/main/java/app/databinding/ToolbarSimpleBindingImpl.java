/*
 * Builds ToolbarSimpleBinding for toolbar_simple and colours its toolbar from ThemeColors2. The
 * library maps the root FrameLayout to slot 0 and the toolbar and title to slots 1 and 2 by id.
 * setColors, setViewModel and setItems all end in setColors, which stores the colours, marks bit
 * 0x1 and requests a rebind. executeBindings clears the flags under the lock and applies the brand
 * colour when that bit was set and colors is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds toolbar_simple: the toolbar takes the theme's brand color once colors are set.
 */
public class ToolbarSimpleBindingImpl extends ToolbarSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Replaced by 0x3 in the constructor's invalidateAll. hasPendingBindings stays true until the
     * first rebind.
     */
    private long mDirtyFlags = -1;

    public ToolbarSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 includes the colours bit 0x1, so a full invalidation reapplies the brand colour:
            // 0x3 & 0x1 is 1.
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

    @Override
    public void setColors(@Nullable ThemeColors2 colors) {
        // The value is stored before the bit is set, so the rebind that runs reads the new
        // colours.
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 colors) {
        // Takes the same path as setColors: the value lands in colors and marks bit 0x1.
        setColors(colors);
    }

    @Override
    public void setItems(@Nullable ThemeColors2 colors) {
        // Another alias for setColors, with the same effect on colors and bit 0x1.
        setColors(colors);
    }

    @Override
    public void setEmpty(boolean empty) {
        // toolbar_simple has no view that shows the empty state; the value is only kept.
        this.empty = empty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: setColors(null) still marks 0x1, but the null check leaves the toolbar at its
        // current colour. A later setColors with colours paints it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeColors2 colors = this.colors;
        // Without colors the toolbar keeps the color of the layout.
        if ((dirtyFlags & 0x1L) != 0 && colors != null) {
            this.toolbar.setBackgroundColor(colors.getBrand());
        }
    }
}
