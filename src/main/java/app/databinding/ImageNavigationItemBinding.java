/*
 * Declares the views and bindable inputs of the image navigation tile: two FrameLayouts, the image
 * view and two text views, all fixed at construction. Title, count and offlineEnabled are nullable
 * values that a concrete subclass stores and applies through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of item_alp_navigation_image: an image tile with a title and a count.
 */
public abstract class ImageNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final NowImageView imageView;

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
     * Only the views are assigned here; title, count and offlineEnabled stay null until a setter
     * runs.
     */
    protected ImageNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, FrameLayout imageContainer, NowImageView imageView, TextView titleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCount(@Nullable String count);

    /**
     * Each setter is abstract, so the choice of which views react to a value is made entirely in
     * the subclass.
     */
    public abstract void setOfflineEnabled(@Nullable Boolean offlineEnabled);
}
