/*
 * Declares the geolocation settings views, the included toolbar binding and a nullable theme
 * colors variable for a concrete subclass to bind. Each view reference is assigned once in the
 * constructor and exposed as a public final field. setThemeColors is left to the subclass, and
 * getThemeColors returns whatever was last stored, or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * The geolocation settings screen: the tracking switch, the permission button and the tracking duration picker.
 */
public abstract class GeolocationSettingsBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view, because the toolbar is an included layout with its own
     * views and bindings.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final SwitchCompat enabledSwitch;

    @NonNull
    public final Button permissionButton;

    @NonNull
    public final LinearLayout trackingDurationLayout;

    @NonNull
    public final Spinner trackingDurationSpinner;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected GeolocationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbarLayout, SwitchCompat enabledSwitch, Button permissionButton, LinearLayout trackingDurationLayout, Spinner trackingDurationSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.enabledSwitch = enabledSwitch;
        this.permissionButton = permissionButton;
        this.trackingDurationLayout = trackingDurationLayout;
        this.trackingDurationSpinner = trackingDurationSpinner;
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
