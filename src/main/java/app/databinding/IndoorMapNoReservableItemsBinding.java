/*
 * Data binding for fragment_indoor_map_no_reservable_items, a layout with no variables, no bound
 * child views and no observed fields. Its whole state is one dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view. So
 * hasPendingBindings is true only between a rebind request and the next binding pass. Instances
 * come from the inflate factories through DataBindingUtil, or from bind, which wraps a view that
 * is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_indoor_map_no_reservable_items, the empty state of the reservation map, shown when no item can be reserved; it has no variables.
 */
public class IndoorMapNoReservableItemsBinding extends ViewDataBinding {

    /**
     * Starts at -1, with all bits set, but the constructor's call to invalidateAll replaces it at
     * once with the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public IndoorMapNoReservableItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered with the base class, so onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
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

    @NonNull
    public static IndoorMapNoReservableItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.<IndoorMapNoReservableItemsBinding>inflate(inflater, R.layout.fragment_indoor_map_no_reservable_items, root, attachToRoot);
    }

    @NonNull
    public static IndoorMapNoReservableItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated layout on its own,
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndoorMapNoReservableItemsBinding bind(@NonNull View view) {
        // Wraps the given view with the default component and does not check which layout it came
        // from. IndoorMapReservationBinding uses this for its two included empty states.
        return new IndoorMapNoReservableItemsBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
