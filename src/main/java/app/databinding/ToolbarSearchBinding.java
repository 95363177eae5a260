/*
 * Binds a search toolbar and drives two things from its variables: the toolbar background from the
 * ThemeColors2 brand colour, and the title's enabled state and text colour from a flagged boolean.
 * Each setter ORs in its own dirty bit and requests a rebind. executeBindings then updates only
 * the views whose bit, or the full-refresh bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;
import ui.bindings.BindingAdapters;

public class ToolbarSearchBinding extends ToolbarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constraint layout, close icon and title take slots 3 to 5 by id, with the title id
        // taken from another package's R class. Slots 1 and 2 hold the toolbar and a text view
        // found by binding tags, and the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_search_constraint_layout, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(com.dalrorix.sdk.R.id.title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolbarSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks, so a full refresh updates the
                // background, the title colour and the enabled state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        }
        else if (49 == variableId) {
            // The cast unboxes a Boolean, so passing null for id 49 throws NullPointerException
            // rather than clearing the flag.
            setFlagged((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setFlagged(boolean flagged) {
        // Bit 0x2 limits the next pass to the title; the toolbar background is left as it is
        // unless 0x1 or 0x4 is also set.
        this.flagged = flagged;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelA = 0;
        ThemeColors2 viewModel = this.viewModel;
        boolean flagged = this.flagged;
        int titleTextColor = 0;
        // Mask 0x5 means a model change or a full refresh; with no model, viewModelA stays 0 and
        // gives a transparent background.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.a
                    viewModelA = viewModel.getBrand();
                }
        }
        // Mask 0x6 means a flag change or a full refresh. For example, after setFlagged(true) the
        // bits are 0x2, so this branch resolves the white colour against the title view while the
        // 0x5 branch is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= flagged ? 0x10L : 0x8L;
            }

                    // read flagged ? white : gray
                    titleTextColor = getColorFromResource(this.titleView, flagged ? com.zennetec.nowchat.R.color.white : R.color.gray);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.bindEnabled(this.titleView, flagged);
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The background drawable is built from viewModelA; on API 16 and up the toolbar
            // background is also set directly to a second drawable of the same colour.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(viewModelA));
            if (getBuildSdkInt() >= 16) {
                this.toolbar.setBackground(Converters.convertColorToDrawable(viewModelA));
            }
        }
    }
    // enable flags for bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): flagged
        flag 2 (0x4L): null
        flag 3 (0x8L): flagged ? white : gray == false
        flag 4 (0x10L): flagged ? white : gray == true
    flag mapping end*/
}
