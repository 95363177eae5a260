/*
 * Declares the views and variables of the signature parameter item and creates instances of it.
 * The image view is handed in by a concrete subclass, and each variable is stored in a protected
 * field that its getter returns. The static methods inflate or bind the item_parameter_signature
 * layout with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of layout item_parameter_signature: a signature input with its image.
 */
public abstract class DefaultInputBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView signatureImage;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView editorView;

    @Bindable
    @Nullable
    protected app.di.ParameterViewModel viewModel;

    @Bindable
    @Nullable
    protected app.storage.FileStore fileVault;

    /**
     * Boxed, so it reads as null rather than false until set.
     */
    @Bindable
    @Nullable
    protected Boolean initial;

    protected DefaultInputBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView signatureImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signatureImage = signatureImage;
    }

    /**
     * Like the other setters, this is left to the concrete binding, which decides how a change
     * reaches the views.
     */
    public abstract void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input);

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return input;
    }

    public abstract void setEditorView(@Nullable app.di.ParameterEditorView editorView);

    @Nullable
    public app.di.ParameterEditorView getEditorView() {
        return editorView;
    }

    public abstract void setViewModel(@Nullable app.di.ParameterViewModel viewModel);

    @Nullable
    public app.di.ParameterViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFileVault(@Nullable app.storage.FileStore fileVault);

    @Nullable
    public app.storage.FileStore getFileVault() {
        return fileVault;
    }

    public abstract void setInitial(@Nullable Boolean initial);

    @Nullable
    public Boolean getInitial() {
        return initial;
    }

    @NonNull
    public static DefaultInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot follows LayoutInflater. When it is true and root is non-null, the inflated
        // view is added to root; otherwise a given root only supplies layout parameters.
        return ViewDataBinding.<DefaultInputBinding>inflateInternal(inflater, R.layout.item_parameter_signature, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DefaultInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the view gets no layout parameters from a container and stays
        // detached.
        return ViewDataBinding.<DefaultInputBinding>inflateInternal(inflater, R.layout.item_parameter_signature, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static DefaultInputBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from item_parameter_signature and casts
        // it to this type.
        return (DefaultInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_signature);
    }
}
