/*
 * Declares the row's date icon and text views and one bindable variable, param. A concrete
 * subclass implements setParam; getParam returns the field, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_date (a date row of the params list).
 */
public abstract class RowParamDateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView dateIcon;

    @NonNull
    public final android.widget.TextView dateText;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * Both views are passed in by the subclass and stay fixed for the binding's life; the first
     * three arguments go unchanged to ViewDataBinding.
     */
    protected RowParamDateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dateIcon, android.widget.TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateIcon = dateIcon;
        this.dateText = dateText;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
