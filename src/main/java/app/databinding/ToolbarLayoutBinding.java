/*
 * Holds the toolbar and title views of toolbar_layout as public fields so callers reach them
 * without lookups. ToolbarLayoutBindingImpl supplies them from its mapped views, and the class
 * adds no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * A toolbar with its title, included by the settings and debug screens.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.title = title;
    }
}
