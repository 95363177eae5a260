/*
 * Holds typed references to the params screen's views: a done button, a frame for the QR camera,
 * the params list and an included toolbar. It also holds two bindable variables, ThemeColors2 and
 * a params form view model. A subclass passes the views to the constructor and implements both
 * setters. The getters return what those setters last stored.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The list of params: its toolbar, the params, the QR camera area and the done button.
 */
public abstract class FragmentParamsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button doneButton;

    @NonNull
    public final android.widget.FrameLayout qrCameraView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * Null until setThemeColors runs; the subclass setter is the only writer.
     */
    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 themeColors;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.ParamsFormViewModel viewModel;

    /**
     * The toolbar is the binding of an included layout, so its inner views are reached through
     * toolbarLayout.
     */
    protected FragmentParamsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button doneButton, android.widget.FrameLayout qrCameraView, androidx.recyclerview.widget.RecyclerView recyclerView, ToolbarLayoutBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.qrCameraView = qrCameraView;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
        return themeColors;
    }

    public abstract void setViewModel(@Nullable com.zennetec.mobilesky.ui.params.ParamsFormViewModel viewModel);

    /**
     * Returns the view model last passed to setViewModel, or null if none was set.
     */
    @Nullable
    public com.zennetec.mobilesky.ui.params.ParamsFormViewModel getViewModel() {
        return viewModel;
    }
}
