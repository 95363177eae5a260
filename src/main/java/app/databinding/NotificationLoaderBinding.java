package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The loading row shown at the end of a list while the next page loads.
 */
public abstract class NotificationLoaderBinding extends ViewDataBinding {

    protected NotificationLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
