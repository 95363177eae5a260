/*
 * Binds the security settings screen to a PinViewModel. The toggle's checked state and the
 * change-PIN row follow the view model's BooleanState LiveData, which is observed in slot 0. The
 * included simple toolbar is a child binding, and invalidation, pending checks, the lifecycle
 * owner and binding passes are forwarded to it. Setters and observed changes only set dirty bits
 * and request a rebind; executeBindings applies them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.ui.pin.PinViewModel;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.livedata.BooleanState;
import app.theme.ThemeColors;

/**
 * Binds activity_security_settings: the switch shows whether the PIN is on; "change PIN" shows
 * only while it is on. Dirty bits: 0x1 pin
 * code state (LiveData slot 0), 0x2 view model, 0x4 theme colors, 0x8 full invalidation.
 */
public class ActivitySecuritySettingsBinding extends SecuritySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // toolbar_simple, included in the root at index 0, lands in bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The 6 given to IncludedLayouts must equal the slot count passed to mapBindings: the
        // root, the toolbar at 1 and four ids at 2 to 5.
        sIncludes.setIncludes(0
                , new String[]{"toolbar_simple"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_pin, 2);
        sViewsWithIds.put(R.id.pin_toggle, 3);
        sViewsWithIds.put(R.id.change_pin_row, 4);
        sViewsWithIds.put(R.id.change_pin, 5);
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * The -1 start is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivitySecuritySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Because of the include, bindings[1] already holds the ToolbarSimpleBinding built by
     * mapBindings, so it is cast rather than wrapped; the super parameters take the slots in
     * reverse order, from 5 down to 1.
     */
    private ActivitySecuritySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the view model's pin code state.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (SwitchCompat) bindings[3]
                , (LinearLayout) bindings[2]
                , (ToolbarSimpleBinding) bindings[1]
                );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // The own flags are checked under the lock first; only when they are clear does the answer
        // depend on the toolbar binding.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    public void setViewModel(@Nullable PinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner as this binding.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the pin code LiveData; changes reported for other slots return false and
        // are ignored.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        PinViewModel viewModel = mViewModel;
        // 0xB covers the pin-code, view-model and invalidation bits; any of them re-registers the
        // LiveData and refreshes the switch and the row.
        if ((dirtyFlags & 0xBL) != 0) {
            BooleanState pinCode = viewModel != null ? viewModel.getPinCodeLiveData() : null;
            // Swaps the observer to the current view model's LiveData; null leaves slot 0
            // unobserved.
            updateLiveDataRegistration(0, pinCode);
            // A null view model, a null LiveData, or isTrue() returning false all count as off,
            // which unchecks the switch and hides the row with GONE.
            boolean pinOn = pinCode != null && pinCode.isTrue();
            this.pinToggle.setChecked(pinOn);
            this.changePinRow.setVisibility(pinOn ? View.VISIBLE : View.GONE);
        }
        // Runs the included toolbar's pending bindings in the same pass.
        executeBindingsOn(toolbarLayout);
    }
}
