/*
 * Declares the multiselect screen's views as public final fields and its two bindable variables,
 * uiState and viewModel, each with a getter. Subclasses map the views and implement the setters,
 * which decide when the screen is rebound.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The multiselect screen: toolbar and title, an optional header, the select-all and clear buttons and the list of values.
 */
public abstract class ActivityMultiselectBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button clearButton;

    @NonNull
    public final android.widget.TextView headerText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.Button selectAllButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Supplies the observable flags that the implementation turns into the buttons' visibility and
     * enabled state.
     */
    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState uiState;

    /**
     * Holds theme colors; the implementation paints the toolbar with its brand color and leaves
     * the toolbar alone while this is null.
     */
    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 viewModel;

    /**
     * Views arrive in alphabetical order of field name, not in layout order, and the
     * implementation's casts must match each position.
     */
    protected ActivityMultiselectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button clearButton, android.widget.TextView headerText, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Button selectAllButton, android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.selectAllButton = selectAllButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setUiState(@Nullable com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState uiState);

    @Nullable
    public com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState getUiState() {
        // Returns the stored reference, which is null until setUiState runs.
        return uiState;
    }

    public abstract void setViewModel(@Nullable app.theme.ThemeColors2 viewModel);

    @Nullable
    public app.theme.ThemeColors2 getViewModel() {
        return viewModel;
    }
}
