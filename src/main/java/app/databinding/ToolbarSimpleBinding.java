package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * Base of the plain toolbar layout: the toolbar and its title, colored from the theme.
 */
public abstract class ToolbarSimpleBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    // The title under the name some screens read it by.
    @NonNull
    public final TextView title;

    @Bindable
    @Nullable
    protected ThemeColors2 colors;

    @Bindable
    protected boolean empty;

    protected ToolbarSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.title = toolbarTitle;
    }

    public abstract void setColors(@Nullable ThemeColors2 colors);

    public abstract void setViewModel(@Nullable ThemeColors2 colors);

    public abstract void setItems(@Nullable ThemeColors2 colors);

    public abstract void setEmpty(boolean empty);

    /**
     * The theme colours under the name the calendar screen's binding passes them by.
     */
    public void setFilter(@Nullable ThemeColors2 filter) {
        setColors(filter);
    }
}
