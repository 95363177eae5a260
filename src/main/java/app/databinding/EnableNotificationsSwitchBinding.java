/*
 * Abstract binding for a row with one SwitchCompat and one bindable ThemeColors2 variable named
 * viewModel. The field is protected so that the concrete subclass can write it in setViewModel.
 * The getter returns whatever was last set, which is null until a value is given.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * The row that turns push notifications on or off.
 */
public abstract class EnableNotificationsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat notificationsEnabledSwitch;

    @Bindable
    @Nullable
    protected ThemeColors2 viewModel;

    protected EnableNotificationsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat notificationsEnabledSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationsEnabledSwitch = notificationsEnabledSwitch;
    }

    /**
     * Implementations store the value and schedule a rebind, which is where the theme reaches the
     * switch.
     */
    public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

    @Nullable
    public ThemeColors2 getViewModel() {
        return viewModel;
    }
}
