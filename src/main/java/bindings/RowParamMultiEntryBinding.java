/*
 * Declares the row's count text view and one bindable variable, param. A concrete subclass
 * implements setParam; getParam returns the field, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_multi_entry (a multi-entry row of the params list).
 */
public abstract class RowParamMultiEntryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countText;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * countText is supplied by the subclass and stays fixed for the binding's life; the rest goes
     * to ViewDataBinding.
     */
    protected RowParamMultiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
