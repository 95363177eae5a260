/*
 * Colours a date header's background with the primary colour of a ThemeColors2 source. The title,
 * year and selected-date text views are found by id and exposed through the parent, but none of
 * them is driven by data here; only the header layout's background is. setColorSource stores the
 * source and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings reads and clears both
 * under the lock before applying the colour.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.theme.ThemeColors2;
import app.theme.ThemeColors2;

public class DateHeaderBinding extends HeaderBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the title, year and selected-date views; slot 0 is the header layout
        // itself.
        sViewsWithIds.put(com.zennetec.nowchat.R.id.header_title, 1);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.header_year, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.header_selected_date, 3);
    }

    public DateHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the header layout plus the three mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DateHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in the order layout (0), selected date (3), title (1), year
        // (2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing is enough because executeBindings treats 0x1
                // and 0x2 alike under mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Variable id 132 carries the colour source; any other id returns false and nothing is
        // stored.
        if (132 == variableId) {
            setColorSource((ThemeColors2) variable);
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

    public void setColorSource(ThemeColors2 colorSource) {
        this.mColorSource = colorSource;
        synchronized(this) {
            // The source is stored before its bit is set so the scheduled rebind reads the new
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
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
        int colorSourceColor = 0;

        // A null source leaves the colour at 0, the fully transparent ARGB value, so the
        // background is replaced by a transparent colour drawable rather than kept as it was.
        if ((dirtyFlags & 0x3L) != 0 && colorSource != null) {
                    colorSourceColor = colorSource.getPrimaryColor();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    // The int colour is wrapped in a colour drawable because the background
                    // adapter takes a drawable.
                    ViewBindingAdapter.setBackground(headerLayout, Converters.convertColorToDrawable(colorSourceColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorSource
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
