/*
 * Binds the global search screen by mapping the root LinearLayout and five child views, which are
 * handed to the base class. Theme colors arrive only through setThemeColors, which stores them,
 * raises dirty bit 0x1 and schedules a rebind; invalidateAll raises 0x3. A pass copies and clears
 * the flags under the lock. It then paints the toolbar when any bit was set and colors are
 * present.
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
import databinding.GlobalSearchBinding;

/**
 * Binds fragment_global_search: the toolbar takes the theme's brand color.
 */
public class GlobalSearchBindingImpl extends GlobalSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.voiceButton, 4);
        // Slots 1 to 5 follow the order of the super call's arguments. With the root at slot 0,
        // mapBindings needs 6 slots.
        sViewsWithIds.put(R.id.imageButton, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public GlobalSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GlobalSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.zennetec.sdk.mam.ui.views.EditText) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 covers the theme colors bit 0x1 as well as the full-rebind bit 0x2.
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
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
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
        // The flags are copied and cleared together under the lock, so a setter that runs between
        // the read and the reset cannot lose its bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ThemeColors2 themeColors = this.themeColors;
        // Example: setThemeColors leaves 0x1, and 0x1 & 0x3 is 1, so the toolbar is painted with
        // getBrand(). When themeColors is null, the toolbar keeps whatever background it already
        // had, because nothing resets it.
        if ((dirtyFlags & 0x3L) != 0 && themeColors != null) {
            this.toolbar.setBackgroundColor(themeColors.getBrand());
        }
    }
}
