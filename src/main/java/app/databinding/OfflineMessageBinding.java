/*
 * Abstract binding base holding the one message TextView of an offline message layout; a subclass
 * constructor supplies that view, and no variables or factories are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The message shown by a screen that is not available offline.
 */
public abstract class OfflineMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    /**
     * The first three arguments go unchanged to ViewDataBinding.
     */
    protected OfflineMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
