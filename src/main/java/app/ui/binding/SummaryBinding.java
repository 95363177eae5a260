/*
 * Declares handles for a summary screen's views (two buttons, a toolbar, and several text and
 * spacing views) plus one bindable ThemeColors item. A subclass passes in the views it has located
 * and implements setItem, so a new item recolors the buttons and toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors;

public abstract class SummaryBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    /**
     * Stores each view as given. The subclass decides which located view fills each parameter, so
     * its call must follow this parameter order.
     */
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount, View headerView, View dividerView, View contentView, View spacerView, View progressView, TextView titleText, MaterialButton primaryButton, MaterialButton secondaryButton, TextView subtitleText, TextView detailText, TextView countText, TextView statusText, TextView errorText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.contentView = contentView;
        this.spacerView = spacerView;
        this.progressView = progressView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.countText = countText;
        this.statusText = statusText;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }
    public final TextView detailText;
    public final TextView errorText;
    public final View progressView;
    public final TextView statusText;
    public final View spacerView;
    public final View contentView;
    public final TextView countText;
    public final View dividerView;
    public final TextView subtitleText;
    public final View headerView;
    public final Toolbar toolbar;

    /**
     * The only bindable variable. Calling setItem, not assigning the field directly, is what marks
     * it dirty and schedules a rebind.
     */
    @Bindable
    protected ThemeColors item;
    public abstract void setItem(ThemeColors item);
}
