/*
 * Holds the views of a chart card layout: a card, its title, a bar chart, a legend list and an
 * error message, found by resource id through sViewsWithIds, with a linear layout as the
 * container. No variables are bound, so the rebind cycle only clears its single invalidate-all bit
 * and leaves every view as inflated. Callers reach the chart, legend and message views through the
 * fields handed to the parent binding.
 */
package app.databinding;

import android.view.View;

public class BarChartCardBinding extends ChartCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slots start at 1 because slot 0 is the
        // container passed last to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.barChartCard, 1);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.barChartTitle, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.barChart, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.legendsBarChartRecyclerView, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.errorMessageView, 5);
    }

    public BarChartCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 covers slots 0 to 5: the container plus the five views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BarChartCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's constructor, not slot order: chart (3), card
        // (1), title (2), error message (5), legend list (4), container (0).
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        // The container's tag is cleared, then the root tag is set and invalidateAll runs, in that
        // order.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, standing for invalidate-all.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind: hasPendingBindings reports false afterwards until
        // invalidateAll sets bit 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
