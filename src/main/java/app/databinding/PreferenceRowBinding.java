/*
 * Binds a preference row layout that has no variables and no observed fields, so it only locates
 * its views and keeps the binding lifecycle going. mapBindings fills seven slots: slot 0 is the
 * root LinearLayout and slots 1 to 6 are the views listed in viewIdMap, which the private
 * constructor casts and hands to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrorix.sdk.R;

public class PreferenceRowBinding extends PreferenceRowBindingBase  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(com.zennetec.requestor.mam.intune.R.id.value, 2);
        viewIdMap.put(com.zennetec.requestor.mam.intune.R.id.empty_value_placholder, 3);
        viewIdMap.put(com.zennetec.requestor.mam.intune.R.id.divider, 4);
        viewIdMap.put(com.zennetec.requestor.mam.intune.R.id.description1, 5);
        viewIdMap.put(com.zennetec.requestor.mam.intune.R.id.navigationArrow, 6);
    }

    /**
     * -1 marks the binding as pending until the constructor's invalidateAll sets the single bit
     * 0x1.
     */
    private long dirtyFlags = -1;


    public PreferenceRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private PreferenceRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so there is never a slot for onFieldChange to handle and it returns
        // false.
        super(bindingComponent, root, 0
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
              , (android.view.View) bindings[4]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
              , (android.widget.LinearLayout) bindings[0]
              , (android.widget.ImageView) bindings[6]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
              );
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is all that marks a pass as due, because no binding
                // expression depends on finer bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only clears the flag so that
        // hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
