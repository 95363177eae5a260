/*
 * Declares the row's signature container and image views and one bindable variable, param. A
 * concrete subclass implements setParam; getParam returns the field, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_signature (a signature row of the params list).
 */
public abstract class RowParamSignatureBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View signatureContainer;

    @NonNull
    public final android.widget.ImageView signatureImage;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * signatureContainer is typed only as View and signatureImage as ImageView; both are supplied
     * by the subclass and stay fixed for the binding's life.
     */
    protected RowParamSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View signatureContainer, android.widget.ImageView signatureImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signatureContainer = signatureContainer;
        this.signatureImage = signatureImage;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
