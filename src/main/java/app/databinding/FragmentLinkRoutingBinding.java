/*
 * Declares typed references to the link routing layout's views and its two bindable variables, a
 * view model and theme colors. A concrete subclass hands the views to the constructor and
 * implements both setters. The setters store the value in the protected fields that the getters
 * then return.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.deeplink.LinkRoutingViewModel;
import app.theme.ThemeColors2;

/**
 * Base of fragment_link_routing: the toolbar, a progress bar shown while a link is resolved and the
 * text of a link that failed to load.
 */
public abstract class FragmentLinkRoutingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

    /**
     * Stays null until setViewModel is called, because the only writer is the subclass setter.
     */
    @Bindable
    @Nullable
    protected LinkRoutingViewModel viewModel;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    /**
     * Each view is assigned once here and is never replaced. The super call receives the binding
     * component, the root view and the count of observed local fields.
     */
    protected FragmentLinkRoutingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView errorText, ToolbarSimpleBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable LinkRoutingViewModel viewModel);

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    /**
     * Returns the value setViewModel last stored, or null before the first call. The same holds
     * for getThemeColors.
     */
    @Nullable
    public LinkRoutingViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
