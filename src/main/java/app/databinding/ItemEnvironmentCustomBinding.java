/*
 * Shows a custom environment's name and URL in a swipeable row. setParams and setViewModel store
 * their value, set their dirty bit and request a rebind. executeBindings takes and clears the bits
 * under the lock and rewrites both texts only when params changed or the whole binding was
 * invalidated. The view model is stored and announced through notifyPropertyChanged, but no view
 * in executeBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.theme.ThemeColors;
import databinding.CustomEnvironmentItemBinding;

/**
 * Binds item_environment_custom: the environment's name and URL. Dirty bits: 0x1 params, 0x2
 * viewModel, 0x4 full invalidation.
 */
public class ItemEnvironmentCustomBinding extends CustomEnvironmentItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;

    static {
        // Each id maps to the bindings-array slot that the constructor reads back below.
        viewIdMap.put(R.id.swipe_layout, 0);
        viewIdMap.put(R.id.edit_button, 1);
        viewIdMap.put(R.id.delete_button, 2);
        viewIdMap.put(R.id.action_button, 3);
        viewIdMap.put(R.id.title_view, 4);
        viewIdMap.put(R.id.subtitle_view, 5);
    }

    public ItemEnvironmentCustomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ItemEnvironmentCustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor takes them, which differs from
        // their map order: 0, then 3, 2, 1, 4, 5.
        super(bindingComponent, root, 0
                , (SwipeLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit 0x4, which executeBindings treats like a params
            // change.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock that the setters and executeBindings use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 143 is the only id accepted here and is routed to setViewModel. Any other id
        // returns false.
        if (143 == variableId) {
            setViewModel((ThemeColors) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParams(EnvironmentModel params) {
        this.mParams = params;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(ThemeColors viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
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
            // Copies and zeroes the bits in one locked step, so a setter running after this marks
            // its bit for a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnvironmentModel params = mParams;
        // 0x5 is params or full invalidation. After setViewModel alone, 0x2 & 0x5 = 0, and both
        // texts stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null params writes null to both the title and the subtitle.
            TextViewBindingAdapter.setText(this.titleView, params != null ? params.getName() : null);
            TextViewBindingAdapter.setText(this.subtitleView, params != null ? params.getUrl() : null);
        }
    }
}
