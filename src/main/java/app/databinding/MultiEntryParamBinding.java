/*
 * Binds a list screen for multiple parameter entries: a title that shows a count, a divider, a
 * recycler view and an included simple toolbar. Two variables feed it. The theme view model is
 * forwarded to the toolbar, and the count LiveData of a ParamCountViewModel is observed so the
 * title is reformatted whenever the count changes. Setters and LiveData callbacks only set dirty
 * bits and request a rebind; executeBindings reads and clears the bits under the lock, then
 * updates only the views whose masks match. The bits are 0x1 count changed, 0x2 toolbar changed,
 * 0x4 theme set, 0x8 params set and 0x10 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.params.ParamCountViewModel;

public class MultiEntryParamBinding extends ParameterListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // The root in slot 0 includes toolbar_simple into slot 2, the title view is slot 1, and
        // the ids below fill slots 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0
            , new String[]{"toolbar_simple"}
            , new int[]{2}
            , new int[]{R.layout.toolbar_simple});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.recyclerView, 4);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public MultiEntryParamBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private MultiEntryParamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the count LiveData and 1 for the toolbar.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (View) bindings[3]
                , (RecyclerView) bindings[4]
                , (ToolbarSimpleBinding) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit is needed, because every mask in executeBindings contains
            // 0x10.
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 133 is the theme and id 143 the params; any other id returns false.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else if (143 == variableId) {
            setParams((ParamCountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ThemeColors2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setParams(ParamCountViewModel params) {
        this.mParams = params;
        synchronized (this) {
            // Bit 0x8 is in the title mask 0x19, so new params cause the count to be read again
            // and its observer to be registered again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the slot order fixed by updateLiveDataRegistration(0, ...) in
                // executeBindings and by the toolbar taking slot 1.
                return onChangeParamsCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParamsCount(MutableLiveData<Integer> ParamsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 viewModel = this.mViewModel;
        ParamCountViewModel params = this.mParams;
        String paramsCountText = null;
        LiveData<Integer> paramsCount = null;
        Integer paramsCountValue = null;

        // Mask 0x19 means invalidation, new params or a count change.
        if ((dirtyFlags & 0x19L) != 0) {

                    if (params != null) {
                        // read params.count
                        paramsCount = params.getCount();
                    }
                // Registering null when params is absent drops any observer left from an earlier
                // params object, so an old count can no longer trigger rebinds.
                updateLiveDataRegistration(0, paramsCount);

                    // The value may be null when the LiveData holds none; the null is passed to
                    // getString unchanged.
                    if (paramsCount != null) {
                        // read params.count.getValue()
                        paramsCountValue = paramsCount.getValue();
                    }

                // For example, params whose count holds 3 produce
                // getString(R.string.multi_entry_param_count, 3) as the title.
                paramsCountText = this.titleView.getResources().getString(R.string.multi_entry_param_count, paramsCountValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, paramsCountText);
        }
        // Mask 0x14 means the theme was set or everything was invalidated; a toolbar change (0x2)
        // is handled by executeBindingsOn alone.
        if ((dirtyFlags & 0x14L) != 0) {

                this.toolbar.setViewModel(viewModel);
        }
        executeBindingsOn(toolbar);
    }
}
