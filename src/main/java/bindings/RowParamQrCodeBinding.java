/*
 * Declares four views of the row, the clear and scan buttons, the empty hint and the text input,
 * plus two bindable variables, param and mode. Concrete subclasses implement both setters; the
 * getters return the fields, null until assigned.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_qr_code (a QR code row of the params list).
 */
public abstract class RowParamQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView clearButton;

    @NonNull
    public final android.widget.TextView emptyHint;

    @NonNull
    public final android.widget.EditText qrInput;

    @NonNull
    public final android.widget.ImageView scanButton;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    /**
     * Held separately from param; setting one through this class does not change the other.
     */
    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.MultiEntryMode mode;

    /**
     * The views arrive in the order clearButton, emptyHint, qrInput, scanButton; clearButton and
     * scanButton are both ImageView, so swapping them would still compile.
     */
    protected RowParamQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView clearButton, android.widget.TextView emptyHint, android.widget.EditText qrInput, android.widget.ImageView scanButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.emptyHint = emptyHint;
        this.qrInput = qrInput;
        this.scanButton = scanButton;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }

    public abstract void setMode(@Nullable com.zennetec.mobilesky.ui.params.MultiEntryMode mode);

    @Nullable
    public com.zennetec.mobilesky.ui.params.MultiEntryMode getMode() {
        return mode;
    }
}
