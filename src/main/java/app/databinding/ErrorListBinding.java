/*
 * Binds an error screen: a root constraint layout holding an included simple toolbar, an error
 * text, a recycler view and a progress bar. The only bound value is the theme view model, which
 * executeBindings forwards to the toolbar binding before running the toolbar's own bindings. The
 * toolbar is a child binding, so invalidation, pending-work checks and the lifecycle owner are
 * passed down to it. Dirty bits are 0x1 for a toolbar change, 0x2 for a new view model and 0x4 for
 * full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

public class ErrorListBinding extends ConstraintRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Five slots. The toolbar_simple layout is included inside slot 0, the root, and its
        // binding lands in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0
            , new String[]{"toolbar_simple"}
            , new int[]{1}
            , new int[]{R.layout.toolbar_simple});
        viewIdMap = new SparseIntArray();
        // Ids take slots 2 to 4, after the root and the include.
        viewIdMap.put(R.id.error_text_view, 2);
        viewIdMap.put(R.id.recycler_view, 3);
        viewIdMap.put(R.id.progress_bar, 4);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ErrorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which onFieldChange treats as the toolbar.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (ToolbarSimpleBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar a child of this binding, so its rebind requests run through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so its own bindings rerun on the next pass.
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
        // Pending work in the toolbar counts as pending work here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ThemeColors2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of property 133 and schedules a rebind; executeBindings then acts on
        // bit 0x2.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner to observe any LiveData it binds.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        // Field id 0 means the whole child changed; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        // Mask 0x6 covers a new view model (0x2) and full invalidation (0x4). A toolbar change
        // alone (0x1) skips this step and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {

                this.toolbar.setViewModel(viewModel);
        }
        // Runs after the forward, so the toolbar binds the view model it was just given.
        executeBindingsOn(toolbar);
    }
}
