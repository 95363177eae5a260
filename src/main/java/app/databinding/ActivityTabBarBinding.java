/*
 * Connects the tab bar layout to a DynamicMenuViewModel. The view model setter and the LiveData
 * change callbacks set bits in a shared dirty mask and ask for a rebind. executeBindings later
 * reads and clears that mask and updates only the views whose bits are set. Bit 0 marks a new view
 * model, bit 1 a full refresh, bit 2 the enabled state and bit 3 the trace title. Each LiveData is
 * registered during executeBindings, and its later changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel;
import com.zennetec.requestor.mam.intune.R;
import databinding.TabBarBinding;

/**
 * Binds activity_tab_bar: the debug drawer's buttons (tag binding_6) are shown while the view
 * model's enabled state is true (the drawer on, not offline), and the trace button shows the last
 * trace's name.
 */
public class ActivityTabBarBinding extends TabBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_container, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
        sViewsWithIds.put(R.id.snackbar_container, 3);
        sViewsWithIds.put(R.id.traceButton, 4);
        sViewsWithIds.put(R.id.historyButton, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    private final android.widget.LinearLayout debugButtons;
    /** The view model's mapped LiveData, kept once per view model (each getter call maps anew). */
    @Nullable
    private LiveData<String> traceTitle;

    /**
     * Starts with every bit set; the invalidateAll call in the constructor then narrows it to 0x3
     * before the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityTabBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityTabBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observed-field count: slot 0 is the enabled state and slot 1 the trace
        // title, the same ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tag that mapBindings used to find this view; the views found by id
        // have no such tag to clear.
        this.rootView.setTag(null);
        this.debugButtons = (android.widget.LinearLayout) bindings[6];
        this.debugButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 and bit 1. Both masks in executeBindings include bit 0, so a full refresh
            // rewrites both the visibility and the title.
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
    public void setViewModel(@Nullable DynamicMenuViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model leaves traceTitle null, so the next pass unregisters slot 1 and blanks
        // the button text.
        this.traceTitle = viewModel != null ? viewModel.getTitleLive() : null;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the enabled state, field 1: the trace title; either change rebinds its view.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Slot 0 maps to bit 2 (0x4) and slot 1 to bit 3 (0x8). An enabled-state change
                // therefore reruns only the visibility block, and a title change reruns only the
                // text block.
                mDirtyFlags |= 1L << (localFieldId + 2);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and zeroed under the lock, so a change flagged after this point
            // stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicMenuViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            LiveData<Boolean> enabledState = viewModel != null ? viewModel.getEnabledState() : null;
            // Registering again on each pass moves the observer to the current view model's
            // LiveData; LiveData changes reach onFieldChange only while a lifecycle owner is set.
            updateLiveDataRegistration(0, enabledState);
            // safeUnbox turns a missing LiveData or a null value into false, so with no view model
            // the debug buttons are GONE.
            boolean enabled = ViewDataBinding.safeUnbox(enabledState != null ? enabledState.getValue() : null);
            this.debugButtons.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            updateLiveDataRegistration(1, traceTitle);
            String title = traceTitle != null ? traceTitle.getValue() : null;
            // A null title shows as empty text.
            this.traceButton.setText(title);
        }
    }
}
