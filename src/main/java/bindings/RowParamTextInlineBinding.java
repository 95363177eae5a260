/*
 * Holds the root and four child views of an inline text row of the params list, plus the Param the
 * row shows. The constructor fixes the four views for the life of the binding. setParam is
 * abstract and left to a subclass, and getParam returns the protected param field, which stays
 * null until something sets it.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout row_param_text_inline (an inline text row of the params list).
 */
public abstract class RowParamTextInlineBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText input;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final android.widget.TextView placeholderLabel;

    @NonNull
    public final android.view.View underline;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.Param param;

    protected RowParamTextInlineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText input, android.widget.TextView label, android.widget.TextView placeholderLabel, android.view.View underline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.label = label;
        this.placeholderLabel = placeholderLabel;
        this.underline = underline;
    }

    public abstract void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param);

    @Nullable
    public com.zennetec.mobilesky.ui.params.Param getParam() {
        return param;
    }
}
