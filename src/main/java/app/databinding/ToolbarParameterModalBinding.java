/*
 * Exposes the toolbar, title and action text of the parameter modal toolbar as public fields.
 * These are filled once by ToolbarParameterModalBindingImpl from its mapped views. The class
 * declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The toolbar of the parameter modals: the toolbar, its title and the action text at its end.
 */
public abstract class ToolbarParameterModalBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final android.widget.TextView actionText;

    protected ToolbarParameterModalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle, android.widget.TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.actionText = actionText;
    }
}
