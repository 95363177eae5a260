/*
 * Binding for a layout with a title, a RecyclerView and a divider inside a ConstraintLayout, with
 * one ThemeColors2 variable, listData, accepted under id 133. No view here depends on that
 * variable: setListData only stores it, and executeBindings only clears the dirty flags. Otherwise
 * it follows the same steps as the other bindings: mapBindings fills four slots, then
 * invalidateAll marks a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrorix.sdk.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

public class LayoutFilterCategoriesBindingImpl extends LayoutFilterCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts listIncludes =
            null;
    private static final SparseIntArray listViewIds = new SparseIntArray();

    static {
        // The title id comes from a different R class than the recycler view and divider ids; all
        // three are located by id, which leaves only the root for slot 0.
        listViewIds.put(R.id.title, 1);
        listViewIds.put(com.zennetec.requestor.mam.intune.R.id.recyclerView, 2);
        listViewIds.put(com.zennetec.requestor.mam.intune.R.id.divider, 3);
    }

    private long dirtyFlags = -1L;

    public LayoutFilterCategoriesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, listIncludes, listViewIds));
    }

    public void setListData(@Nullable ThemeColors2 listData) {
        this.listData = listData;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views, so a pass just resets the mask to 0, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            dirtyFlags = 0;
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
            setListData((ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private LayoutFilterCategoriesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (View) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // The root is the only view whose tag is cleared, because the others were found by id.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
