/*
 * Base binding for the signature screen: it keeps the save button, the signature view and the
 * binding of the included toolbar. It also holds a presenter and a view model that subclasses set
 * and the getters read back.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.databinding.ToolbarLayoutBinding;

/**
 * The signature screen: its toolbar, the drawing view and the save button.
 */
public abstract class FragmentParamInputSignatureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button saveButton;

    @NonNull
    public final com.zennetec.mobilesky.ui.params.input.image.SignatureView signatureView;

    /**
     * A child binding, not a view: the toolbar comes from an included layout with its own binding.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * Typed as ThemeColors2 despite its name; null until setPresenter runs.
     */
    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 presenter;

    @Bindable
    @Nullable
    protected ui.SignatureViewModel viewModel;

    protected FragmentParamInputSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button saveButton, com.zennetec.mobilesky.ui.params.input.image.SignatureView signatureView, ToolbarLayoutBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.signatureView = signatureView;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Subclasses store the value in presenter; getPresenter reads the same field.
     */
    public abstract void setPresenter(@Nullable app.theme.ThemeColors2 presenter);

    @Nullable
    public app.theme.ThemeColors2 getPresenter() {
        return presenter;
    }

    public abstract void setViewModel(@Nullable ui.SignatureViewModel viewModel);

    @Nullable
    public ui.SignatureViewModel getViewModel() {
        return viewModel;
    }
}
