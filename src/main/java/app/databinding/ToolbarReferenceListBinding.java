/*
 * Holds the views of the reference list filter toolbar as public fields, together with the
 * ThemeColors2 variable items, which subclasses set and turn into the toolbar colour. The
 * constructor stores each view once. title is the same TextView as titleText, so either name reads
 * or changes one view.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The toolbar of a reference list filter: title, search view and clear button.
 */
public abstract class ToolbarReferenceListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clearButton;

    @NonNull
    public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.ImageButton backButton;

    // The title under the name the reference list screen reads it by.
    @NonNull
    public final android.widget.TextView title;

    @Bindable
    @Nullable
    protected ThemeColors2 items;

    protected ToolbarReferenceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clearButton, com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView, android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar, android.widget.ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.searchView = searchView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.title = titleText;
    }

    public abstract void setItems(@Nullable ThemeColors2 items);

    @Nullable
    public ThemeColors2 getItems() {
        // Returns the last value stored by setItems, or null before any.
        return items;
    }
}
