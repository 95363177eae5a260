/*
 * Binds the indoor map's error layout, which maps no views and holds no variables. The constructor
 * and bind skip any lookup: bind wraps the given view directly, and inflate goes through
 * DataBindingUtil, which builds the binding for the layout. The dirty flag only signals a pending
 * rebind until executeBindings clears it.
 */
package app.databinding;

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
 * Binds fragment_indoor_map_error, the error state of the indoor map, shown in place of the map when it could not be loaded; it has no variables.
 */
public class IndoorMapErrorBinding extends ViewDataBinding {

    private long mDirtyFlags = -1;

    public IndoorMapErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, so the parent tracks no observable fields for this binding.
        super(bindingComponent, root, 0);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @NonNull
    public static IndoorMapErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout resource picks the binding that DataBindingUtil creates; attaching follows
        // the attachToRoot flag.
        return DataBindingUtil.<IndoorMapErrorBinding>inflate(inflater, R.layout.fragment_indoor_map_error, root, attachToRoot);
    }

    @NonNull
    public static IndoorMapErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndoorMapErrorBinding bind(@NonNull View view) {
        // No layout check is made here; any view is wrapped as this binding's root.
        return new IndoorMapErrorBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
