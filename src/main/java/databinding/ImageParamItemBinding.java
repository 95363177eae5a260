/*
 * Binding for one thumbnail row of an image parameter, built from R.layout.image_param_thumbnail.
 * It holds the container, the image and the action button. Unlike the other bases, the static
 * methods here always use the default binding component and take no component argument.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * One image of an image parameter: the thumbnail, its container and the button that acts on it.
 */
public abstract class ImageParamItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout imageContainer;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.ImageButton actionButton;

    protected ImageParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout imageContainer, android.widget.ImageView imageView, android.widget.ImageButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ImageParamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates straight through inflateInternal instead of delegating to another overload.
        return ViewDataBinding.<ImageParamItemBinding>inflateInternal(inflater, R.layout.image_param_thumbnail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageParamItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and the view is not attached, so the caller adds it where needed.
        return ViewDataBinding.<ImageParamItemBinding>inflateInternal(inflater, R.layout.image_param_thumbnail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ImageParamItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from image_param_thumbnail; the cast assumes that layout.
        return (ImageParamItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_param_thumbnail);
    }
}
