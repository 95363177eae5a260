/*
 * Abstract holder for the six views of an item row (icon, title, subtitle, divider, action icon
 * and container), exposed as final fields to subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ItemViewsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Stores each view reference after the base constructor; the parameter order differs from the
     * field order, so subclasses must pass views by position exactly as declared here.
     */
    protected ItemViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, View dividerView, AppCompatImageView actionIcon, RelativeLayout container, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.actionIcon = actionIcon;
        this.container = container;
        this.subtitleView = subtitleView;
    }


}
