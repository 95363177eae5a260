/*
 * Binds a checkbox row in a multi-select reference list, where the checked state both disables the
 * box and chooses its tint. setColorSource, on bit 0x1, and setChecked, on bit 0x2, store their
 * values and schedule a rebind, and invalidateAll sets 0x4. executeBindings clears the bits,
 * unboxes the checked value and records it as local bit 0x10 when true or 0x8 when false. A
 * checked box is disabled and tinted with a grey colour resource, while an unchecked one stays
 * enabled and takes the theme's accent colour.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;
import app.theme.ThemeColors2;

public class ParameterMultiSelectReferenceListDisplayValueItemBindingImpl extends CheckboxBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the display text view is found by id, in slot 2; the checkbox in slot 1 and the row
        // layout in slot 0 are the views whose tags the constructor clears.
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.displayValueTextView, 2);
    }

    public ParameterMultiSelectReferenceListDisplayValueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParameterMultiSelectReferenceListDisplayValueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.checkBox.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is invalidate-all; it sits in both masks 0x6 and 0x7, so one pass sets both
                // the enabled state and the tint.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 133 sets the colour source and 59 the checked value; any other id returns false.
        if (133 == variableId) {
            setColorSource((ThemeColors2) variable);
        }
        else if (59 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setColorSource(ThemeColors2 colorSource) {
        this.mColorSource = colorSource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors2 colorSource = mColorSource;
        java.lang.Boolean checked = mChecked;
        int tintColor = 0;
        boolean checkedUnbox = false;
        boolean checkBoxEnabled = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox maps a null checked value to false, so an unset item is treated as
            // unchecked.
            checkedUnbox = ViewDataBinding.safeUnbox(checked);

                if((dirtyFlags & 0x7L) != 0) {
                    if(checkedUnbox)
                    {
                            dirtyFlags |= 0x10L;
                    }
                    else
                    {
                            dirtyFlags |= 0x8L;
                    }
            }

            // Enabled is the inverse of checked, so a checked box is disabled. It is computed only
            // when the checked or invalidate-all bit is set, the same mask under which it is
            // applied.
            checkBoxEnabled = (dirtyFlags & 0x6L) != 0 ? !checkedUnbox : false;
        }
        // The accent colour is read only when the item is unchecked, the only case that uses it;
        // otherwise, or with a null source, it stays 0.
        int colorSourceColor = (dirtyFlags & 0x8L) != 0 && colorSource != null ? colorSource.getAccentColor() : 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // a checked item is greyed out instead of taking the theme colour
            tintColor = checkedUnbox
                    ? ViewDataBinding.getColorFromResource(checkBox, R.color.inline_reference_list_offline_disabled_gray)
                    : colorSourceColor;
        }
        // A change of colour source alone, bit 0x1, leaves the enabled state untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                checkBox.setEnabled(checkBoxEnabled);
        }
        // Button tint lists need API 21 or later. Example: checked true gives the grey resource
        // colour, checked false with a null colour source gives tint 0.
        if ((dirtyFlags & 0x7L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            checkBox.setButtonTintList(Converters.convertColorToColorStateList(tintColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorSource
        flag 1 (0x2L): checked
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): checked is false
        flag 4 (0x10L): checked is true
    flag mapping end*/
}
