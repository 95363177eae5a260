/*
 * Colors the summary screen from a ThemeColors item: the primary button's tint, the secondary
 * button's text and stroke, and the toolbar background, plus a fixed toolbar content description.
 * No LiveData is observed, so setItem and invalidateAll are the only ways to schedule a pass.
 * executeBindings applies only the views selected by the dirty bits it takes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors;
import app.data2.StringIds;
import ui.common.ViewIds;

public class SummaryBindingImpl extends SummaryBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Bit 1 means the item changed and bit 2 means a full rebind; mask 3 covers both.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        // Slots 4 to 14 are filled from view ids. Slots 0 to 3 are the root, the toolbar and the
        // two buttons, located by tag.
        SparseIntArray viewIdArray = new SparseIntArray();
        viewIdMap = viewIdArray;
        viewIdArray.put(ViewIds.titleText, 4);
        viewIdMap.put(ViewIds.firstDivider, 5);
        viewIdMap.put(ViewIds.errorText, 6);
        viewIdMap.put(ViewIds.subtitleText, 7);
        viewIdMap.put(ViewIds.secondDivider, 8);
        viewIdMap.put(ViewIds.detailText, 9);
        viewIdMap.put(ViewIds.contentView, 10);
        viewIdMap.put(ViewIds.countText, 11);
        viewIdMap.put(ViewIds.spacerView, 12);
        viewIdMap.put(ViewIds.statusText, 13);
        viewIdMap.put(ViewIds.progressView, 14);
    }

    public SummaryBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 15, includedLayouts, viewIdMap));
    }

    @Override // app.ui.binding.SummaryBinding
    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int toolbarColor;
        int accentColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors item = this.item;
        // Both colors stay 0 when no item is set. For example, setItem(null) followed by a pass
        // with bit 1 applies 0, which is transparent, to both buttons and the toolbar.
        if ((dirtyFlags & 3) == 0 || item == null) {
            accentColor = 0;
            toolbarColor = 0;
        } else {
            toolbarColor = item.getPrimaryColor();
            accentColor = item.getAccentColor();
        }
        if ((dirtyFlags & 3) != 0) {
            // The tint list is applied only on API level 21 and above. On older levels, the
            // primary button keeps its existing background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(accentColor));
            }
            this.secondaryButton.setTextColor(accentColor);
            this.secondaryButton.setStrokeColor(Converters.convertColorToColorStateList(accentColor));
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
        }
        // The description depends only on string resources, so it is rebuilt only on a full pass.
        if ((dirtyFlags & 2) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.toolbar.setContentDescription(String.format(this.toolbar.getResources().getString(StringIds.toolbarDescriptionFormat), this.toolbar.getResources().getString(StringIds.summaryToolbarTitle)));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 2. Because mask 3 includes 2, a pending item change
            // is still applied.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean hasSet = true;
        if (BindingIds.item == variableId) {
            setItem((ThemeColors) variable);
        } else {
            hasSet = false;
        }
        return hasSet;
    }

    private SummaryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 0 observer slots and maps slots to fields, for example slot 3 to primaryButton
        // and slot 2 to secondaryButton. The initial -1 is then narrowed to bit 2 by
        // invalidateAll.
        super(component, root, 0, (View) bindings[5], (View) bindings[8], (View) bindings[10], (View) bindings[12], (View) bindings[14], (TextView) bindings[4], (MaterialButton) bindings[3], (MaterialButton) bindings[2], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[6], (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
