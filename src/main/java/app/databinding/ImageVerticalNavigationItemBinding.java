/*
 * Declares the views and bindable inputs of the vertical image navigation row. The constructor
 * fixes five view references: image, container, separator and two text views. Title, count and
 * offlineEnabled are nullable values that a concrete subclass stores and binds through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of item_alp_navigation_image_vertical: a row with an image, a title, a count and a separator.
 */
public abstract class ImageVerticalNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final NowImageView imageView;

    @NonNull
    public final LinearLayout rowContainer;

    /**
     * A plain View type, so the layout may use any view class for the separator.
     */
    @NonNull
    public final View separator;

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
    protected Boolean offlineEnabled;

    /**
     * Only the views are assigned here; the three bindable values start null until their setters
     * run.
     */
    protected ImageVerticalNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NowImageView imageView, LinearLayout rowContainer, View separator, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rowContainer = rowContainer;
        this.separator = separator;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    /**
     * Abstract, so each concrete subclass decides how the flag affects the row's views.
     */
    public abstract void setOfflineEnabled(@Nullable Boolean offlineEnabled);
}
