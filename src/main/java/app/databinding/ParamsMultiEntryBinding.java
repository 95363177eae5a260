/*
 * Declares the views and nested bindings of a multi-entry screen plus three nullable bindable
 * variables: a display mode, a view model and theme colours. The constructor stores every view and
 * nested binding once in final fields. Each setter is abstract, and each getter returns its
 * protected field directly, so what it returns depends on what the subclass setter stored.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout fragment_params_multi_entry (the multi-entry scanning screen); the mapper's Impl is ParamsMultiEntryBindingImpl.
 */
public abstract class ParamsMultiEntryBinding extends ViewDataBinding {
    /**
     * toolbarLayout, nextSection and reviewSection are nested bindings;
     * ParamsMultiEntryBindingImpl builds them from the views it finds and checks each for null
     * before use.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View cameraContainer;

    @NonNull
    public final android.widget.ImageView scanButton;

    @NonNull
    public final android.view.View clearButton;

    @NonNull
    public final FooterButtonBinding nextSection;

    @NonNull
    public final FooterButtonBinding reviewSection;

    /**
     * Protected and named without an m prefix, so a subclass reads and writes it under this name.
     */
    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.MultiEntryMode displayMode;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel viewModel;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 themeColors;

    /**
     * Assigns the views without checks, so each one stays as passed for the life of the binding.
     */
    protected ParamsMultiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbarLayout, android.widget.TextView title, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View cameraContainer, android.widget.ImageView scanButton, android.view.View clearButton, FooterButtonBinding nextSection, FooterButtonBinding reviewSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.title = title;
        this.recyclerView = recyclerView;
        this.cameraContainer = cameraContainer;
        this.scanButton = scanButton;
        this.clearButton = clearButton;
        this.nextSection = nextSection;
        this.reviewSection = reviewSection;
    }

    /**
     * A subclass stores the mode and schedules any view update; getDisplayMode only reads the
     * field.
     */
    public abstract void setDisplayMode(@Nullable com.zennetec.mobilesky.ui.params.MultiEntryMode displayMode);

    @Nullable
    public com.zennetec.mobilesky.ui.params.MultiEntryMode getDisplayMode() {
        return displayMode;
    }

    public abstract void setViewModel(@Nullable com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel viewModel);

    @Nullable
    public com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
