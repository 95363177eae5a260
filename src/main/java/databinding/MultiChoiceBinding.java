/*
 * Holds a multiple-choice row's check box and container, and two bindable values: the selected
 * list item and a theme colour holder. Subclasses implement both setters and the binding logic.
 * The getters only return the protected fields, which stay null until assigned.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One row of a multiple-choice param list: the check box and the item's label.
 */
public abstract class MultiChoiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkbox;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem selectedItem;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 colorHolder;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected MultiChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkbox, androidx.constraintlayout.widget.ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.container = container;
    }

    public abstract void setSelectedItem(@Nullable com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem selectedItem);

    @Nullable
    public com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Abstract like setSelectedItem, so the subclass decides how a new colour holder reaches the
     * views.
     */
    public abstract void setColorHolder(@Nullable app.theme.ThemeColors2 colorHolder);

    @Nullable
    public app.theme.ThemeColors2 getColorHolder() {
        return colorHolder;
    }
}
