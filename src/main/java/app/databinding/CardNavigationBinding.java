/*
 * Declares the four views of a navigation tile (a card holding an icon, a title text and a count
 * text) and three bindable variables whose setters a subclass implements. Title and count are held
 * as strings, so a number must be converted to text before it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.IconView;

/**
 * Base of item_alp_navigation_icon_tiles: a card tile with an icon, a title and a count.
 */
public abstract class CardNavigationBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    /**
     * Text intended for the tile title; null until setTitle runs.
     */
    @Bindable
    @Nullable
    protected String title;

    @Bindable
    @Nullable
    protected String count;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    @Nullable
    protected Boolean offlineEnabled;

    /**
     * Stores the views the subclass passes in; the three variables stay null until their setters
     * run.
     */
    protected CardNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, IconView icon, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    public abstract void setOfflineEnabled(@Nullable Boolean offlineEnabled);
}
