/*
 * Binds a layout whose root ConstraintLayout holds an included toolbar_simple layout and a
 * WebView; it has no variables of its own. The included toolbar binding is registered as local
 * field 0, so changes to it mark this binding dirty. executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to the include, which keeps the two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.WebView;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS =
            new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray VIEW_IDS;
    // views
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        // Declares that the view in slot 0 contains one include of toolbar_simple, whose binding
        // goes into slot 1; the WebView is found by id into slot 2.
        INCLUDED_LAYOUTS.setIncludes(
                0, new String[]{"toolbar_simple"}, new int[]{1},
                new int[]{R.layout.toolbar_simple});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webView, 2);
    }

    private long dirtyFlags = -1L;

    public WebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private boolean onToolbarFieldChanged(
            ToolbarSimpleBinding toolbarSimpleBinding, int fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty and returns true; other field
        // ids are ignored.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings, since this binding has no values of its own to
        // write.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes the next pass rebind the toolbar fully, not just
        // this binding.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarFieldChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    private WebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // The local field count of 1 reserves the slot that tracks the included toolbar binding.
        super(
                bindingComponent, root, 1, (ToolbarSimpleBinding) bindings[1],
                (WebView) bindings[2]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Registers the include as a child binding so that its changes reach onFieldChange through
        // local field 0.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
