/*
 * Exposes the credentials text field, its TextInputLayout and a progress bar, all found by id; the
 * layout carries no expressions or variables. The binding lifecycle is kept only in form:
 * invalidateAll sets one dirty bit and executeBindings just clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds dialog_credentials_bottom_sheet: the credentials field, its layout and a progress spinner; it has no variables.
 */
public class DialogCredentialsBottomSheetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credentialsLayout, 1);
        sViewsWithIds.put(R.id.credentialsInput, 2);
        // Four slots are mapped: the root at 0 and these three views at 1 to 3, matching the count
        // of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.progress, 3);
    }

    @NonNull
    public final TextInputLayout credentialsLayout;

    @NonNull
    public final TextInputEditText credentialsInput;

    @NonNull
    public final ProgressBar progress;

    private long mDirtyFlags = -1;

    public DialogCredentialsBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogCredentialsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.credentialsLayout = (TextInputLayout) bindings[1];
        this.credentialsInput = (TextInputEditText) bindings[2];
        this.progress = (ProgressBar) bindings[3];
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
            // Read under the same lock the writers take, so a flag set on another thread is seen
            // here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing in this layout can be bound, so every variable id returns false.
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
