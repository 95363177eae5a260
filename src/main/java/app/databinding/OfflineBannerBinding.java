/*
 * Binds an offline banner screen whose theme colors drive both a floating action button and an
 * included toolbar binding. The toolbar is a child binding: invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to it, and it is registered as local field 0 so its changes can
 * mark this binding dirty. Each executeBindings pass ends by running the toolbar's own pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import app.theme.ThemeColors2;
import ui.bindings.BindingAdapters;

public class OfflineBannerBinding extends BaseOfflineBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 toolbar changed, 0x2 view model, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots; slot 0 is the root, which includes toolbar_simple in slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {2},
                new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_indicator, 3);
        // This id comes from a different R class than the others; it fills slot 4.
        sViewsWithIds.put(com.zennetec.cabrillo.R.id.editText, 4);
    }

    public OfflineBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OfflineBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, reserving field 0 for the toolbar binding.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (BannerMessageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (FloatingActionButton) bindings[1]
            , (ToolbarSimpleBinding) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        // Registers the toolbar as a child so its pending bindings and property changes reach this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar so a full rebind reaches its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the toolbar still has work, even with no bits set
        // here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the toolbar's observable data tied to the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        // Field id 0 is the only change acted on; returning true lets the base class schedule a
        // rebind, any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ThemeColors2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors2 viewModel = mViewModel;

        // 0x6 means view model or full rebind; bit 0x1 alone skips this block, yet the toolbar
        // still runs its bindings below.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindFabTheme(this.fab, viewModel);
            // Pushes the same colors into the toolbar so the two stay in step.
            this.toolbar.setViewModel(viewModel);
        }
        // Runs every pass, so toolbar changes apply even when this binding's own views are
        // unchanged.
        executeBindingsOn(toolbar);
    }
}
