/*
 * Declares the row's add button and ImageParamLayout picker and one bindable variable, param. A
 * concrete subclass implements setParam; getParam returns the field, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_image (an image row of the params list).
 */
public abstract class RowParamImageBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View addButton;

    @NonNull
    public final com.zennetec.mobilesky.ui.params.input.image.ImageParamLayout imagePicker;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * Both views come from the subclass and stay fixed for the binding's life; the first three
     * arguments pass unchanged to ViewDataBinding.
     */
    protected RowParamImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View addButton, com.zennetec.mobilesky.ui.params.input.image.ImageParamLayout imagePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.imagePicker = imagePicker;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
