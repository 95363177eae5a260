/*
 * Binds a layout with no expressions: it finds the acknowledgement text and button by id and
 * exposes them. The dirty-flag cycle still runs, but executeBindings only clears the flag, so a
 * rebind never touches the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds dialog_acknowledgement_bottom_sheet: the text to acknowledge and its button; it has no variables.
 */
public class DialogAcknowledgementBottomSheetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acknowledgementText, 1);
        // Slots 1 and 2 of a three-slot array; slot 0 holds the root.
        sViewsWithIds.put(R.id.acknowledgeButton, 2);
    }

    @NonNull
    public final TextView acknowledgementText;

    @NonNull
    public final MaterialButton acknowledgeButton;

    /**
     * Starts as all ones and is reset to 0x1 by invalidateAll in the constructor, so
     * hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogAcknowledgementBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogAcknowledgementBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.acknowledgementText = (TextView) bindings[1];
        this.acknowledgeButton = (MaterialButton) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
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
