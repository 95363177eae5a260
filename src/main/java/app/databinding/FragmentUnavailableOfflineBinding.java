/*
 * Declares the offline-unavailable screen's included message binding and a nullable renderer
 * variable for a concrete subclass to bind. Subclasses store the renderer through setRenderer.
 * getRenderer returns the last stored value, or null before any set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * Shown in place of a screen that cannot be used offline.
 */
public abstract class FragmentUnavailableOfflineBinding extends ViewDataBinding {
    @NonNull
    public final OfflineMessageBinding messageLayout;

    @Bindable
    @Nullable
    protected ThemeColors2 renderer;

    protected FragmentUnavailableOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount, OfflineMessageBinding messageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageLayout = messageLayout;
    }

    public abstract void setRenderer(@Nullable ThemeColors2 renderer);

    @Nullable
    public ThemeColors2 getRenderer() {
        return renderer;
    }
}
