/*
 * Declares the view references and bindable inputs for the horizontal icon navigation item. There
 * are five views, fixed at construction, and three nullable values: title, count and an offline
 * flag. Concrete subclasses store and apply those values through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.IconView;

/**
 * Base of item_alp_navigation_icon_horizontal: an icon card with a title and a count.
 */
public abstract class IconNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @Bindable
    @Nullable
    protected String title;

    @Bindable
    @Nullable
    protected String count;

    @Bindable
    @Nullable
    protected Boolean offlineUnavailable;

    protected IconNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FrameLayout frame, IconView icon, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.frame = frame;
        this.icon = icon;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    /**
     * This flag is named offlineUnavailable, while the vertical and image items use
     * offlineEnabled, so callers must use this name for this binding.
     */
    public abstract void setOfflineUnavailable(@Nullable Boolean offlineUnavailable);
}
