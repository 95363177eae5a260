/*
 * Binds row_multi_entry_review directly on ViewDataBinding. The constructor maps the root and
 * three id-tagged views, stores them in its own public fields, keeps the root LinearLayout and
 * marks itself dirty. It declares no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flag. The inflate and bind overloads pass the default
 * DataBindingComponent, and all of them end in the deprecated forms that take an explicit
 * component.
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
 * Binds row_multi_entry_review: one entry of a multi-entry param under review, with its values and a remove button.
 */
public class MultiEntryReviewRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold index_view, values_recycler and remove_button, and slot 0 holds the
        // root. That is why mapBindings is given a size of 4.
        sViewsWithIds.put(R.id.index_view, 1);
        sViewsWithIds.put(R.id.values_recycler, 2);
        sViewsWithIds.put(R.id.remove_button, 3);
    }

    @NonNull
    public final android.widget.TextView indexView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView valuesRecycler;

    @NonNull
    public final android.widget.ImageButton removeButton;

    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public MultiEntryReviewRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MultiEntryReviewRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, and onFieldChange accordingly
        // returns false.
        super(bindingComponent, root, 0);
        this.indexView = (android.widget.TextView) bindings[1];
        this.valuesRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.removeButton = (android.widget.ImageButton) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used, then sets the root tag so the binding can be found
        // again from the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with one pending pass. Because executeBindings only zeroes the flag, that first
        // pass just turns hasPendingBindings false.
        invalidateAll();
    }

    @NonNull
    public static MultiEntryReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root is not part of any view tree.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiEntryReviewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultiEntryReviewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here. component chooses the DataBindingComponent the binding
        // is created with, and it may be null.
        return ViewDataBinding.<MultiEntryReviewRowBinding>inflateInternal(inflater, R.layout.row_multi_entry_review, root, attachToRoot, component);
    }

    public static MultiEntryReviewRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MultiEntryReviewRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from row_multi_entry_review.
        return (MultiEntryReviewRowBinding) bind(component, view, R.layout.row_multi_entry_review);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
