/*
 * Data binding for one entry of a multi-entry review, exposing its title TextView and value
 * EditText as public fields. The static block assigns title_view and value_edit_text to slots 1
 * and 2 of the three-slot array mapBindings fills, with the root LinearLayout in slot 0, and the
 * private constructor casts each slot to its field. The overloads without a component pass the
 * default binding component to the deprecated ones that accept it. No variables exist, so the
 * binding only keeps a dirty flag that executeBindings clears; the views are filled by whoever
 * holds the binding.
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
 * Binds row_multi_entry_review_param_value_item: the title and the editable value of one entry.
 */
public class RowMultiEntryReviewParamValueItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 1 becomes titleView
        // and slot 2 valueEditText.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.value_edit_text, 2);
    }

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.EditText valueEditText;

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * All ones at start so a binding is pending from construction; invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public RowMultiEntryReviewParamValueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowMultiEntryReviewParamValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (android.widget.TextView) bindings[1];
        this.valueEditText = (android.widget.EditText) bindings[2];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root is kept in a private field; only the title and value views are public.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RowMultiEntryReviewParamValueItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the returned row is not attached to any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowMultiEntryReviewParamValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMultiEntryReviewParamValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through ViewDataBinding so the runtime builds the binding class
        // registered for this layout.
        return ViewDataBinding.<RowMultiEntryReviewParamValueItemBinding>inflateInternal(inflater, R.layout.row_multi_entry_review_param_value_item, root, attachToRoot, component);
    }

    public static RowMultiEntryReviewParamValueItemBinding bind(@NonNull View view) {
        // Uses the default binding component through the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowMultiEntryReviewParamValueItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a row_multi_entry_review_param_value_item layout for
        // this cast to hold.
        return (RowMultiEntryReviewParamValueItemBinding) bind(component, view, R.layout.row_multi_entry_review_param_value_item);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Non-zero keeps hasPendingBindings true until the next executeBindings.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; text typed into valueEditText is never read or overwritten
            // here.
            mDirtyFlags = 0;
        }
    }
}
