/*
 * Binds a ThemeColors2 value to a row with an icon, a name text and a divider; only the icon is
 * driven by data, and BindingAdapters.tintImageView tints it. Setters record work in a dirty-flag
 * bitmask under the instance lock and request a rebind. executeBindings later takes and clears the
 * mask, and applies the tint when either the itemData bit (0x1) or the invalidate-all bit (0x2) is
 * set. The constructor maps the views and then calls invalidateAll, so the first pass always
 * tints.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;
import ui.bindings.BindingAdapters;

public class ItemNameBinding extends ItemNameBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts nameIncludes =
            null;
    /**
     * These views are found by id rather than by binding tag; each value is the slot in the
     * bindings array that the private constructor reads.
     */
    private static final SparseIntArray nameViewIds = new SparseIntArray();

    static {
        nameViewIds.put(R.id.name, 2);
        nameViewIds.put(R.id.divider, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ItemNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, nameIncludes, nameViewIds));
    }

    @Override
    public void setItemData(@Nullable ThemeColors2 itemData) {
        this.itemData = itemData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Fires the same id that setVariable routes to this setter, then schedules
        // executeBindings.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 itemData = this.itemData;

        // Example: after the constructor and setItemData, the mask is 0x3 and the tint runs; a
        // null itemData is still passed to the adapter as null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.tintImageView(this.icon, itemData);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (133 == variableId) {
            setItemData((ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ItemNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
