/*
 * Keeps the title, count and offline flag of a vertical image navigation row in step with its
 * views. Each setter stores its value, marks one dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the object lock and writes only the views tied to a set
 * bit. The full-invalidation bit makes every view update. The constructor calls invalidateAll, so
 * the row is fully written on its first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import java.lang.Boolean;
import java.lang.String;

/**
 * Binds item_alp_navigation_image_vertical.
 */
public class ItemAlpNavigationImageVerticalBinding extends ImageVerticalNavigationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Root is slot 0, so the image, row container, separator, title and count take slots 1 to
        // 5 of the 6 requested.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.rowContainer, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.countText, 5);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * 0x1 title, 0x2 count, 0x4 offline flag, 0x8 everything. -1 starts with all bits set.
     */
    private long mDirtyFlags = -1;

    public ItemAlpNavigationImageVerticalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAlpNavigationImageVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Records this binding on the root so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf is all four bits together, so the next executeBindings refreshes the title, the
            // count and the alpha.
            mDirtyFlags = 0xfL;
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
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCount(@Nullable String count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setOfflineEnabled(@Nullable Boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
        synchronized (this) {
            // Sets only the offline bit, so the next pass leaves the title and count as they are.
            mDirtyFlags |= 0x4L;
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
            // The snapshot and reset share one lock with the setters. A value set after the reset
            // re-marks its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String count = this.count;
        Boolean offline = this.offlineEnabled;
        // 0x9 covers the title bit and the full bit. setCount alone gives 0x2 & 0x9 = 0, so the
        // title is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setText(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // An empty count hides the count label.
            this.countText.setText(count);
            // Null and empty both give GONE. Any other text gives VISIBLE.
            this.countText.setVisibility(count == null || count.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // 0xc covers the offline bit and the full bit. TRUE dims the root to 0.5, while FALSE or
        // null restores 1.
        if ((dirtyFlags & 0xcL) != 0) {
            // An item that cannot be opened offline is dimmed.
            getRoot().setAlpha(Boolean.TRUE.equals(offline) ? 0.5f : 1f);
        }
    }
}
