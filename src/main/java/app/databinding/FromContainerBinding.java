/*
 * The subclass constructor resolves the route sheet's views and passes them in; they are kept as
 * public final fields, so callers use them without any lookup. The static bind methods wrap a root
 * that is already inflated. The one-argument form delegates to the two-argument form with the
 * default component, and the result is cast to this type. The subclass applies the theme colors
 * through setThemeColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

/**
 * Abstract holder for the "from" and "to" rows of the route bottom sheet (layout
 * include_bottom_sheet_from_location) and the bindable mThemeColors. The concrete subclass
 * implements setThemeColors().
 */
public abstract class FromContainerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout editContainer;

    @NonNull
    public final TextView fromLabel;

    @NonNull
    public final TextView fromValue;

    @NonNull
    public final TextView fromName;

    @NonNull
    public final TextView fromBuilding;

    @NonNull
    public final View viewBuildingFloorDivider;

    @NonNull
    public final TextView fromStartingFloor;

    @NonNull
    public final TextView toLabel;

    @NonNull
    public final TextView toValue;

    @NonNull
    public final ImageButton editLocationImageButton;

    /**
     * Stored by the subclass's setThemeColors. This base class offers no getter for it.
     */
    @Bindable
    protected ThemeColors2 mThemeColors;

    /**
     * Only stores the views that the subclass resolved. _localFieldCount tells the base class how
     * many observable fields the subclass tracks.
     */
    protected FromContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout editContainer, TextView fromLabel, TextView fromValue,
            TextView fromName, TextView fromBuilding, View viewBuildingFloorDivider,
            TextView fromStartingFloor, TextView toLabel, TextView toValue,
            ImageButton editLocationImageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editContainer = editContainer;
        this.fromLabel = fromLabel;
        this.fromValue = fromValue;
        this.fromName = fromName;
        this.fromBuilding = fromBuilding;
        this.viewBuildingFloorDivider = viewBuildingFloorDivider;
        this.fromStartingFloor = fromStartingFloor;
        this.toLabel = toLabel;
        this.toValue = toValue;
        this.editLocationImageButton = editLocationImageButton;
    }

    /**
     * Binds the already inflated root using the default component.
     */
    public static FromContainerBinding bind(@NonNull View root) {
        // Delegates to the deprecated two-argument form, passing the default component from
        // DataBindingUtil, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FromContainerBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id selects which generated binding class is created for root.
        return (FromContainerBinding) ViewDataBinding.bind(component, root, R.layout.include_bottom_sheet_from_location);
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

}
