/*
 * Binds one row of global search results. setTitle and setThemeColors each store a value, mark a
 * bit in a dirty mask and request a rebind. executeBindings later writes only the views whose bits
 * are set. The header is a nested binding built over the view in slot 1, and the list in slot 2
 * goes to the base class. A lock on this binding guards the mask, so setters on other threads and
 * the binding pass agree on what is pending.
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
import java.lang.String;

/**
 * Binds row_global_search_results: the title goes to the header, whose show-all link takes the primary color.
 */
public class GlobalSearchResultsRowBinding extends GlobalSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, 1 the header and 2 the list, so mapBindings is asked for three
        // slots.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public GlobalSearchResultsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GlobalSearchResultsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // The header is bound by its own binding, on the view the include placed here.
                , new RowGlobalSearchResultsHeaderBinding(bindingComponent, (View) bindings[1])
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then links the root view to
        // this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 joins the title bit 0x1, the colors bit 0x2 and 0x4, a full-refresh bit that is
            // set only here.
            mDirtyFlags = 0x7L;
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
    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter called during this pass sets new
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String title = this.title;
        app.theme.ThemeColors2 themeColors = this.themeColors;
        // 0x5 is the title bit plus the refresh bit. After setTitle alone the mask is 0x1, so the
        // text is written here and the color test below (0x1 & 0x6 = 0) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.header.titleText.setText(title);
        }
        // Null colors leave the show-all link at the color it already had.
        if ((dirtyFlags & 0x6L) != 0 && themeColors != null) {
            this.header.showAll.setTextColor(themeColors.getPrimary());
        }
    }
}
