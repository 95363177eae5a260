/*
 * Binds one grid item: its image and title views are mapped by id, and a nullable Boolean selected
 * value is stored through setSelected. setSelected marks bit 0x1 and requests a rebind. Static
 * inflate and bind helpers create the binding for R.layout.grid_item, either by inflating the
 * layout or from a view that is already inflated. executeBindings clears the dirty mask under the
 * binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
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
 * Binds grid_item: the image and title of one choice in a grid; selected marks the chosen one.
 */
public class GridItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the image and slot 2 the title, after the LinearLayout root in slot 0.
        sViewsWithIds.put(R.id.grid_item_image, 1);
        sViewsWithIds.put(R.id.grid_item_title, 2);
    }

    @NonNull
    public final com.zennetec.sdk.ui.views.NowImageView gridItemImage;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView gridItemTitle;

    @NonNull
    private final android.widget.LinearLayout rootView;

    @Nullable
    protected java.lang.Boolean mSelected;

    private long mDirtyFlags = -1;

    public GridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gridItemImage = (com.zennetec.sdk.ui.views.NowImageView) bindings[1];
        this.gridItemTitle = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Setting the dirty bit here means the first binding pass runs even if setSelected is
        // never called.
        invalidateAll();
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the root's layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent supplies layout params but the caller
        // adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here. It inflates R.layout.grid_item and has the library
        // build the binding with the given component, which is the default one when reached from
        // the overloads above.
        return ViewDataBinding.<GridItemBinding>inflateInternal(inflater, R.layout.grid_item, root, attachToRoot, component);
    }

    public static GridItemBinding bind(@NonNull View view) {
        // Binds a grid_item view that is already inflated, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GridItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.grid_item.
        return (GridItemBinding) bind(component, view, R.layout.grid_item);
    }

    public void setSelected(@Nullable java.lang.Boolean selected) {
        // The value is stored before the flag is set, so a pass triggered by this call sees it;
        // null is accepted.
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public java.lang.Boolean getSelected() {
        // Returns the last value given to setSelected, or null before any call.
        return mSelected;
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
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
