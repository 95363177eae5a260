/*
 * Binds a scrollable settings layout whose root includes a simple toolbar layout, with most rows
 * located by resource id. The only variable is a ThemeColors2 that is handed to switchRow through
 * setColors. dirtyFlags uses 0x1 for a change reported by the child binding at local field 0, 0x2
 * for the viewModel and 0x4 for a full invalidate. executeBindings consumes these bits, and both
 * 0x2 and 0x4 re-apply the colors before the child binding runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.intune.R;

/**
 * GENERATED CODE for SettingsMenu Binding.
 *
 */
@SuppressWarnings("unchecked")
public class SettingsMenuBinding extends ScrollableFormBinding {

    /**
     * Eleven slots: the root at 0 includes the toolbar layout as slot 1, and slots 2 to 10 are
     * views found by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{R.layout.toolbar_simple});
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.navigation_menu_scroll_view, 2);
        VIEW_ID_MAP.put(R.id.perf_trace, 3);
        VIEW_ID_MAP.put(R.id.crash, 4);
        VIEW_ID_MAP.put(R.id.crashRx, 5);
        VIEW_ID_MAP.put(R.id.dataWipe, 6);
        VIEW_ID_MAP.put(R.id.outboxWipe, 7);
        VIEW_ID_MAP.put(R.id.localGlideDbExport, 8);
        VIEW_ID_MAP.put(R.id.localGlideDbViewer, 9);
        VIEW_ID_MAP.put(R.id.use_disk_cache_switch, 10);
    }


    /**
     * Starts with all bits set until invalidateAll in the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1L;


    public SettingsMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 11, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }


    private SettingsMenuBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, matching the single case in
        // onFieldChange.
        super(component, root, 1
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
                , (android.widget.ScrollView) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
                , (app.databinding.ToolbarSimpleBinding) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[10]
        );
        this.itemContainer.setTag(null);
        setContainedBinding(this.switchRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, leaves only the full-invalidate bit, which the 0x6 mask in
            // executeBindings always matches.
            dirtyFlags = 0x4L;
        }
        switchRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (switchRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the viewModel id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (133 == variableId) {
            setViewModel((app.theme.ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable app.theme.ThemeColors2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The bit is set before requestRebind so the scheduled pass sees it.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        switchRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarSimpleChanged((app.databinding.ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarSimpleChanged(app.databinding.ToolbarSimpleBinding ToolbarSimple, int fieldId) {
        // Only a whole-object change marks the binding dirty. Bit 0x1 is outside the 0x6 mask, so
        // it reruns the child binding without re-applying colors.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshot and cleared under the lock, so a setViewModel during the pass
            // is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.theme.ThemeColors2 viewModelGet = null;
        app.theme.ThemeColors2 viewModel = this.viewModel;

        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                viewModelGet = viewModel;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives the current viewModel, possibly null, whenever it was set or the binding
            // was invalidated.
            this.switchRow.setColors(viewModelGet);
        }
        executeBindingsOn(switchRow);
    }
}
