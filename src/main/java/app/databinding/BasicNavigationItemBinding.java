/*
 * Declares the card, title and count views of a navigation item and four bindable values whose
 * setters a subclass implements. The count is held as a String, so any number formatting happens
 * before setCount. The nullable Boolean and Integer let offlineUnavailable and backgroundColor be
 * absent rather than false or zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_alp_navigation_basic: a card with a title, a count and a background color.
 */
public abstract class BasicNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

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

    /**
     * Nullable, so having no colour set is distinct from colour value 0.
     */
    @Bindable
    @Nullable
    protected Integer backgroundColor;

    /**
     * Stores the three views found by the subclass and forwards component, root and local field
     * count to ViewDataBinding.
     */
    protected BasicNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    public abstract void setOfflineUnavailable(@Nullable Boolean offlineUnavailable);

    public abstract void setBackgroundColor(@Nullable Integer backgroundColor);
}
