/*
 * Declares the view fields and the two bindable variables of a screen with a toolbar, a web view,
 * a progress bar, a loading overlay and a bottom button row. The view fields are final and are
 * filled once by the constructor. theme and toolbarVisible are stored here, but only the abstract
 * setters write them; FragmentCabrilloBindingImpl implements those setters to mark each variable
 * dirty and schedule a rebind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The web screen: its toolbar, the authenticated web view with its progress bar and loading overlay, and the row of bottom buttons.
 */
public abstract class FragmentCabrilloBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomButtons;

    @NonNull
    public final android.view.View loadingOverlay;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final app.databinding.ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView webView;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors theme;

    @Bindable
    protected boolean toolbarVisible;

    /**
     * Takes views already found in the inflated layout. _localFieldCount is the number of
     * observable fields the subclass tracks, and it is passed straight to ViewDataBinding.
     */
    protected FragmentCabrilloBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomButtons, android.view.View loadingOverlay, android.widget.ProgressBar progressBar, app.databinding.ToolbarLayoutBinding toolbarLayout, com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtons = bottomButtons;
        this.loadingOverlay = loadingOverlay;
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }

    public abstract void setTheme(@Nullable app.theme.ThemeColors theme);

    @Nullable
    public app.theme.ThemeColors getTheme() {
        return theme;
    }

    public abstract void setToolbarVisible(boolean toolbarVisible);

    public boolean getToolbarVisible() {
        return toolbarVisible;
    }
}
