/*
 * Finds the four views of activity_barcode that have ids once, through mapBindings, and keeps them
 * in final fields, with the root LinearLayout in slot 0. inflate and bind all go through
 * ViewDataBinding with R.layout.activity_barcode and use the default component unless one is
 * given. With no variables or observed fields, the dirty-flag cycle does almost nothing: the
 * constructor marks the binding dirty and asks for a rebind, and executeBindings clears the flag
 * without setting any view.
 */
package databinding;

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
 * Binds activity_barcode: the toolbar, the scanner fragment, the field holding the scanned code and its submit button; it has no variables.
 */
public class ActivityBarcodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The numbers are slots in the array that mapBindings fills, and they must match the
        // indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.submitFloatingActionButton, 4);
    }

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton submitFloatingActionButton;

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Starts as -1, with all bits set, but the constructor's invalidateAll replaces it with 0x1
     * before any use.
     */
    private long mDirtyFlags = -1;

    public ActivityBarcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four views with ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityBarcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so the binding observes nothing.
        super(bindingComponent, root, 0);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentContainer = (androidx.fragment.app.FragmentContainerView) bindings[2];
        this.editText = (android.widget.EditText) bindings[3];
        this.submitFloatingActionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on the root view so
        // it can be found from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules executeBindings, so hasPendingBindings is
        // true until that runs.
        invalidateAll();
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBarcodeBinding>inflateInternal(inflater, R.layout.activity_barcode, root, attachToRoot, component);
    }

    public static ActivityBarcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for R.layout.activity_barcode through the
        // registered mappers.
        return (ActivityBarcodeBinding) bind(component, view, R.layout.activity_barcode);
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
            // Any nonzero value, including the starting -1, counts as pending.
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
        // With no observable fields, a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // It only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
