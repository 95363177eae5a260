/*
 * Declares the PDF screen's toolbar binding and zoomable page list as public final fields. It also
 * declares two bindable theme-color variables, themeColors and viewModel, each with a getter.
 * Subclasses map the views and implement both setters.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The PDF viewer screen: its toolbar and the zoomable list of rendered pages.
 */
public abstract class ActivityPdfViewBinding extends ViewDataBinding {
    /**
     * A binding of the included toolbar, not a view; its views are reached through it.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView pdfView;

    /**
     * Both variables share one type but are stored and set separately.
     */
    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 themeColors;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 viewModel;

    protected ActivityPdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbarLayout, com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.pdfView = pdfView;
    }

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
        return themeColors;
    }

    public abstract void setViewModel(@Nullable app.theme.ThemeColors2 viewModel);

    @Nullable
    public app.theme.ThemeColors2 getViewModel() {
        return viewModel;
    }
}
