/*
 * Binds an auto-complete term row by mapping the root, the text view and the remove button; the
 * last two are passed to the base class. setItem assigns mItem without raising a dirty bit or
 * requesting a rebind. A pass just clears the flags, so a new item changes no view through this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import databinding.ItemTermAutoCompleteBinding;
import ui.TermAutoCompleteItem;

/**
 * Binds row_global_search_auto_complete_term. The item is only stored: the adapter sets the
 * term's text itself, with the typed part highlighted.
 */
public class GlobalSearchAutoCompleteTermRowBinding extends ItemTermAutoCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        // Slot 1 is the text view and slot 2 is the remove button. The super call takes the button
        // before the text view, and with the root at slot 0, mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.removeButton, 2);
    }

    private long mDirtyFlags = -1L;

    public GlobalSearchAutoCompleteTermRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GlobalSearchAutoCompleteTermRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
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
            // True only between construction or invalidateAll and the next pass, because setItem
            // never raises a flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false. A value of another type under this id fails the cast.
        if (69 == variableId) {
            setItem((TermAutoCompleteItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TermAutoCompleteItem item) {
        this.mItem = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
