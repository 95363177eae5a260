/*
 * Holds final references to the views of a layout with a date picker and a time picker, plus one
 * bindable variable. The constructor gets every view ready-made and passes the component, root and
 * count to ViewDataBinding. A concrete subclass must implement setViewModel for that variable.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import picker.DetailedErrorFactory;

/**
 * Data binding base class for a date and time picker layout.
 */
public abstract class DateTimeBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView statusText;
    public final DatePicker datePicker;
    public final View divider;
    public final View spacer;
    public final LinearLayout buttonBar;
    public final ConstraintLayout rootLayout;
    public final TimePicker timePicker;
    public final TextView hintText;
    public final TextView actionText;
    @Bindable
    protected DetailedErrorFactory viewModel;

    /**
     * Views are stored exactly as passed, with no null checks, so a null argument stays null in
     * its field.
     */
    protected DateTimeBinding(Object component, View root, int bindingCount,
                              TextView titleView, TextView statusText, DatePicker datePicker,
                              View divider, View spacer, LinearLayout buttonBar,
                              ConstraintLayout rootLayout, TimePicker timePicker,
                              TextView hintText, TextView actionText) {
        // The count is handed to ViewDataBinding unchanged as its number of local observable
        // fields.
        super(component, root, bindingCount);
        this.titleView = titleView;
        this.statusText = statusText;
        this.datePicker = datePicker;
        this.divider = divider;
        this.spacer = spacer;
        this.buttonBar = buttonBar;
        this.rootLayout = rootLayout;
        this.timePicker = timePicker;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * Sets the viewModel property for this binding.
     *
     * @param viewModel The ViewModel instance to bind.
     */
    public abstract void setViewModel(DetailedErrorFactory viewModel);

}
