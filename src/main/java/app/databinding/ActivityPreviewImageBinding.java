/*
 * Declares the media preview screen's views and bindable variables for
 * ActivityPreviewImageBindingImpl: a child toolbar binding, the zoomable image view, the video
 * view, a MediaType and a ThemeColors2 held as viewModel. The setters are abstract so the
 * implementation can mark dirty bits and rebind, while the getters only return the stored fields.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The media preview screen: its toolbar and the image or the video shown full screen.
 */
public abstract class ActivityPreviewImageBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final com.zennetec.sdk.ui.views.ZoomableNowImageView imageView;

    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * In ActivityPreviewImageBindingImpl, a null media type hides both the image view and the
     * video view.
     */
    @Bindable
    @Nullable
    protected com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType mediaType;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches;
     * ActivityPreviewImageBindingImpl passes 0.
     */
    protected ActivityPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbarLayout, com.zennetec.sdk.ui.views.ZoomableNowImageView imageView, android.widget.VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    public abstract void setMediaType(@Nullable com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType mediaType);

    @Nullable
    public com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType getMediaType() {
        return mediaType;
    }

    public abstract void setViewModel(@Nullable app.theme.ThemeColors2 viewModel);

    @Nullable
    public app.theme.ThemeColors2 getViewModel() {
        return viewModel;
    }
}
