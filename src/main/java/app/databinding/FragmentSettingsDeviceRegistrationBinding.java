/*
 * Declares the device registration settings binding: an included toolbar and a bindable
 * ThemeColors variable. The subclass in FragmentSettingsDeviceRegistrationBindingImpl supplies the
 * toolbar binding and implements setThemeColors.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;

/**
 * The device registration settings screen: its toolbar.
 */
public abstract class FragmentSettingsDeviceRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarSimpleBinding toolbarLayout;

    /**
     * Null until setThemeColors runs; getThemeColors returns it as stored.
     */
    @Bindable
    @Nullable
    protected ThemeColors themeColors;

    protected FragmentSettingsDeviceRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarSimpleBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    @Nullable
    public ThemeColors getThemeColors() {
        return themeColors;
    }
}
