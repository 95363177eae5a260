/*
 * Declares no views of its own, only the bindable param. A concrete subclass implements setParam;
 * getParam returns the field, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_list (a list row of the params list).
 */
public abstract class RowParamListBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * Only the root and the base class's own arguments are passed on.
     */
    protected RowParamListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
