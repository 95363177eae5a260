/*
 * Abstract holder for a favorite row's views, from the swipe layout with its edit and delete
 * images down to the icon, title and time texts, plus one flag the layout reads. The views are
 * fixed at construction, and a subclass implements setUnavailable. No inflate or bind helpers are
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.IconView;

/**
 * A row of the favorites list (layout row_favorite): the swipe layout with its edit and delete
 * actions, and the favorite's icon, title and time.
 */
public abstract class RowFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final LinearLayout favoriteItemContainer;

    @NonNull
    public final LinearLayout favoriteItemLinearLayout;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final IconView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    /**
     * Boxed, so it can be null as well as true or false; a caller unboxing getUnavailable() must
     * handle null.
     */
    @Bindable
    @Nullable
    protected Boolean unavailable;

    /**
     * Arguments are matched by position. Swapping two of the same type, such as the two image
     * buttons or the three LinearLayouts, would still compile but bind the wrong views.
     */
    protected RowFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeLayout swipeLayout, ImageView editButton, ImageView deleteButton, LinearLayout favoriteItemContainer, LinearLayout favoriteItemLinearLayout, LinearLayout textLayout, IconView iconView, TextView titleText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.favoriteItemContainer = favoriteItemContainer;
        this.favoriteItemLinearLayout = favoriteItemLinearLayout;
        this.textLayout = textLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    public abstract void setUnavailable(@Nullable Boolean unavailable);

    @Nullable
    public Boolean getUnavailable() {
        return unavailable;
    }
}
