package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the footer of the signature sheet: its one button submits the signature. It has no
 * variables.
 */
public class LayoutSignatureFooterBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    /** The same button, under the name the parameter signature sheet uses. */
    @NonNull
    public final MaterialButton doneButton;

    private long mDirtyFlags = -1;

    /** The footer's root is its button. */
    public LayoutSignatureFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.button = (MaterialButton) root;
        this.doneButton = this.button;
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
