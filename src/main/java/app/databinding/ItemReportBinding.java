/*
 * Inflates nothing itself: mapBindings walks an item_report view tree into a 4-slot array, and the
 * constructor takes the root from slot 0 and the three id views from slots 1 to 3. setModel stores
 * the model and sets dirty bit 0x1, then asks for a rebind. When that pass runs, executeBindings
 * reads and clears the flags under the lock and writes the model's name into the name view. Only
 * the name is bound; the icon and info button are located but never touched here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

/**
 * Binds item_report, one report tile: its icon, its name from the model and an info button.
 */
public class ItemReportBinding extends ViewDataBinding {

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView infoButton;

    @Nullable
    protected ReportModel model;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, which the constructor casts from bindings[0]. The three ids
        // fill slots 1 to 3.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.infoButton, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = -1;

    public ItemReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (com.zennetec.mobilesky.ui.core.views.IconView) bindings[1];
        this.name = (android.widget.TextView) bindings[2];
        this.infoButton = (android.widget.ImageView) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The layout tag is cleared before setRootTag stores this binding on the root, so the
        // binding can later be found from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 includes 0x1, so a full rebind also refreshes the name. No check in
            // executeBindings tests 0x2.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    public void setModel(@Nullable ReportModel model) {
        this.model = model;
        synchronized (this) {
            // requestRebind schedules the pass instead of running it. Several setModel calls
            // before it runs give one pass, which uses the last model.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.application.report.ReportModel model = this.model;
        if ((dirtyFlags & 0x1L) != 0) {
            // For a model named "Sales" the name shows "Sales". A null model sets null text, which
            // clears the name.
            this.name.setText(model != null ? model.getName() : null);
        }
    }
}
