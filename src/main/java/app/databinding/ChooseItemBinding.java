/*
 * Binds a layout made of a label, a chip group, two text actions and a divider, with a linear
 * layout as its root, to the inherited view fields. The constructor maps the six views once. No
 * data is observed: the one variable is only stored, and executeBindings just clears the dirty
 * state that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

public class ChooseItemBinding extends ChipFilterBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
     * is why the ids use slots 1 to 5.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty until the first executeBindings; invalidateAll then
     * narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.chooseItemTextView, 1);
        viewIdMap.put(R.id.chipGroupLabels, 2);
        viewIdMap.put(R.id.retakePhotoTextView, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.typeEntryInsteadTextView, 5);
    }

    public ChooseItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ChooseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ChipGroup) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // footerLayout is slot 0, the root, and its layout tag is cleared once mapping has used
        // it.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 133 is accepted; any other id returns false so the caller learns this
        // layout does not declare it.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ThemeColors2 viewModel) {
        // Only stores the reference; no dirty bit is set, since executeBindings reads no
        // variables.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a binding pass only resets the flags, after which
            // hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
