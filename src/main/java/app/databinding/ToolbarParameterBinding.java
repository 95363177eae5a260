package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The toolbar of the parameter modals that open from a list: navigation button and title.
 */
public abstract class ToolbarParameterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton navButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    // The title and the back button under the names the custom map screen reads them by.
    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final android.widget.ImageButton backButton;

    protected ToolbarParameterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton navButton, android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navButton = navButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarTitle = titleText;
        this.backButton = navButton;
    }

    public abstract void setColors(@Nullable ThemeColors2 colors);

    public abstract void setActionEnabled(@Nullable Boolean actionEnabled);
}
