/*
 * Exposes an outbox row's action strip, its date text and the two included action-button bindings,
 * and declares the item and renderer variables of the layout. A generated subclass supplies the
 * views and implements the two setters; the getters here just read back the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.sdk.offline.OutboxItem;

/**
 * One outbox item: its date, and a row of delete and resolve actions.
 */
public abstract class RowOutboxActionBinding extends ViewDataBinding {
    @NonNull
    public final View actions;

    @NonNull
    public final TextView dateText;

    /**
     * Nested binding of an included action-button layout, so its button is reached as
     * deleteAction.button.
     */
    @NonNull
    public final RowOutboxActionButtonBinding deleteAction;

    @NonNull
    public final RowOutboxActionButtonBinding resolveAction;

    /**
     * Both bindable fields stay null until setItem or setRenderer is called.
     */
    @Bindable
    @Nullable
    protected OutboxItem item;

    @Bindable
    @Nullable
    protected ThemeColors2 renderer;

    protected RowOutboxActionBinding(Object _bindingComponent, View _root, int _localFieldCount, View actions, TextView dateText, RowOutboxActionButtonBinding deleteAction, RowOutboxActionButtonBinding resolveAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actions = actions;
        this.dateText = dateText;
        this.deleteAction = deleteAction;
        this.resolveAction = resolveAction;
    }

    public abstract void setItem(@Nullable OutboxItem item);

    @Nullable
    public OutboxItem getItem() {
        return item;
    }

    public abstract void setRenderer(@Nullable ThemeColors2 renderer);

    @Nullable
    public ThemeColors2 getRenderer() {
        return renderer;
    }
}
