/*
 * Abstract data-binding type for the view_play_video layout, whose static inflate and bind methods
 * go through ViewDataBinding with the default binding component. They return the concrete binding
 * the data-binding runtime creates for that layout.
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
 * The play button laid over a video thumbnail.
 */
public abstract class PlayVideoBinding extends ViewDataBinding {
    protected PlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is passed through so the framework can add the inflated view to root; the
        // one-argument form passes null and false, which leaves the view unattached.
        return ViewDataBinding.<PlayVideoBinding>inflateInternal(inflater, R.layout.view_play_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PlayVideoBinding>inflateInternal(inflater, R.layout.view_play_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PlayVideoBinding bind(@NonNull View view) {
        // view is expected to be the root of a view_play_video layout for this cast to hold.
        return (PlayVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_play_video);
    }
}
