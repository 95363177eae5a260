/*
 * Declares the row's toggle view and its two bindable variables, param and themeColors. Concrete
 * subclasses implement both setters; the getters here return the fields, which stay null until
 * assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_boolean (a yes/no row of the params list).
 */
public abstract class RowParamBooleanBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CompoundButton toggle;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors themeColors;

    /**
     * The toggle is passed in by the subclass and stays fixed for the binding's life; the other
     * arguments go unchanged to ViewDataBinding.
     */
    protected RowParamBooleanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CompoundButton toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors themeColors);

    @Nullable
    public app.theme.ThemeColors getThemeColors() {
        return themeColors;
    }
}
