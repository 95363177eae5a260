/*
 * Declares the views and bindable inputs of the vertical icon navigation row. The constructor
 * fixes five view references: icon, container, separator and two text views. Title, count and an
 * offlineEnabled flag are left for a concrete subclass to store and bind through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.IconView;

/**
 * Base of item_alp_navigation_icon_vertical: a row with an icon, a title, a count and a separator.
 */
public abstract class IconVerticalNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final IconView iconView;

    @NonNull
    public final LinearLayout rowContainer;

    /**
     * Typed as a plain View, so any view class in the layout can act as the separator.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    /**
     * Null until setTitle runs in a subclass; the constructor assigns only the views.
     */
    @Bindable
    @Nullable
    protected String title;

    @Bindable
    @Nullable
    protected String count;

    @Bindable
    @Nullable
    protected Boolean offlineEnabled;

    protected IconVerticalNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IconView iconView, LinearLayout rowContainer, View separator, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rowContainer = rowContainer;
        this.separator = separator;
        this.titleText = titleText;
        this.countText = countText;
    }

    /**
     * Abstract: storing each value, marking it dirty and rebinding all happen in a concrete
     * subclass.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    public abstract void setOfflineEnabled(@Nullable Boolean offlineEnabled);
}
