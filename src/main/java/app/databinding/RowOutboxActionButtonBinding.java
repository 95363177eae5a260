/*
 * Holds the single button of an outbox action-button row, passed in by a generated subclass along
 * with the standard binding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One action button of an outbox row.
 */
public abstract class RowOutboxActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    protected RowOutboxActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
