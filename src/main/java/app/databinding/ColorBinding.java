/*
 * Binds a layout whose root background shows the color of a ThemeColors2 holder. setColor, or
 * setVariable with id 133, stores the holder, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock. When bit 0x1 or the invalidate bit
 * 0x2 is set, it turns the holder's color into a drawable background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import app.theme.ThemeColors2;

public class ColorBinding extends ColorBindingBase  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the title view is found by id, at slot 1; slot 0, the root layout that takes the
        // color, is found by its tag.
        viewIdMap.put(R.id.tv_title, 1);
    }

    /**
     * All bits are set at first so hasPendingBindings is true before any bind; invalidateAll in
     * the constructor narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public ColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );
        this.colorView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setColor((ThemeColors2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(@Nullable ThemeColors2 Color) {
        this.colorHolder = Color;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 0x2, which the 0x3 mask still accepts, so the background is
        // set again from the current holder.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 colorHolder = this.colorHolder;
        // A null holder leaves the color at 0, which convertColorToDrawable turns into a fully
        // transparent color drawable, so the background is cleared rather than left as it was.
        int colorHolderColor = 0;

        // Mask 0x3 covers the setColor bit 0x1 and the invalidate bit 0x2; either one triggers the
        // read and the background update.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colorHolder != null) {
                    // read color.getColor()
                    colorHolderColor = colorHolder.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorHolderColor));
        }
    }
}
