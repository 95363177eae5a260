/*
 * Binds an auto-complete header row whose root is itself the TextView that shows the item's name.
 * Setting the item stores it, raises bit 0x1, notifies observers under id 69 and schedules a
 * rebind, while a full invalidation raises 0x2. The next pass copies and clears the flags under
 * the lock, then writes the name whenever either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;

import databinding.ItemHeaderAutoCompleteBinding;
import ui.HeaderAutoCompleteItem;

/**
 * Binds row_global_search_auto_complete_header: the text shows the item's name.
 */
public class GlobalSearchAutoCompleteHeaderRowBinding extends ItemHeaderAutoCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1 item, 0x2 full rebind.
    private long mDirtyFlags = -1L;

    public GlobalSearchAutoCompleteHeaderRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GlobalSearchAutoCompleteHeaderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The row's root is the TextView, so slot 0 serves as both the root and the text view.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item is accepted only under id 69, the same id that setItem notifies. Any other id
        // returns false and leaves the item unchanged.
        if (69 == variableId) {
            setItem((HeaderAutoCompleteItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable HeaderAutoCompleteItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderAutoCompleteItem item = mItem;
        String itemName = null;
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is 1, so the text is
        // written. After the constructor's invalidateAll, 0x2 & 0x3 is 2, so it is written too.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemName null, and writing null clears the text instead of
            // keeping the old name.
            if (item != null) {
                itemName = item.getName();
            }
            TextViewBindingAdapter.setText(this.textView, itemName);
        }
    }
}
