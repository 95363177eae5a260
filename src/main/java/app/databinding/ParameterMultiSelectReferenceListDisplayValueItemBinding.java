/*
 * Holds a row layout, a checkbox and a text view plus two nullable bindable variables. Each setter
 * is left to a subclass, and each getter returns its field as it stands.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * A selected value of a multi-select reference list: its checkbox and display value.
 */
public abstract class ParameterMultiSelectReferenceListDisplayValueItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView textView;

    /**
     * Nullable, so a reader that unboxes it must handle null.
     */
    @Bindable
    @Nullable
    protected Boolean offline;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected ParameterMultiSelectReferenceListDisplayValueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout row, CheckBox checkbox, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row = row;
        this.checkbox = checkbox;
        this.textView = textView;
    }

    public abstract void setOffline(@Nullable Boolean offline);

    /**
     * Returns the stored field as is, which is null until a subclass setter stores a value.
     */
    @Nullable
    public Boolean getOffline() {
        return offline;
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
