/*
 * Holds the row, checkbox and sgvContainer views of one row in the multi-select list, plus a
 * bindable ThemeColors variable. setThemeColors is left to the concrete binding, which also passes
 * the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;

/**
 * A row of the multi-select reference list: its checkbox and the container of the item's view.
 */
public abstract class MultiSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final FrameLayout sgvContainer;

    @Bindable
    @Nullable
    protected ThemeColors themeColors;

    protected MultiSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout row, CheckBox checkbox, FrameLayout sgvContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row = row;
        this.checkbox = checkbox;
        this.sgvContainer = sgvContainer;
    }

    /**
     * Abstract here. getThemeColors returns whatever the implementing subclass stored in
     * themeColors, which is null before any call.
     */
    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    @Nullable
    public ThemeColors getThemeColors() {
        return themeColors;
    }
}
