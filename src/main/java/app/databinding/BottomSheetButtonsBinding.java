/*
 * Holds the views of the include_bottom_sheet_buttons layout: four MaterialButton references fixed
 * at construction and a bindable ThemeColors2 button state. A concrete subclass supplies
 * setButtonState and the binding logic. Callers get an instance through bind, whose one-argument
 * form passes the default component to the component-taking form.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;

public abstract class BottomSheetButtonsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final MaterialButton closeButton;

    @Bindable
    protected ThemeColors2 mButtonState;

    protected BottomSheetButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialButton tertiaryButton, MaterialButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.closeButton = closeButton;
    }

    /**
     * Binds the already inflated root using the default component.
     */
    public static BottomSheetButtonsBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetButtonsBinding bind(@NonNull View root, @Nullable Object component) {
        // Looks the binding up by this layout id, so root must be the root of an inflated
        // include_bottom_sheet_buttons layout; the generic result is cast to this type.
        return (BottomSheetButtonsBinding) ViewDataBinding.bind(component, root, R.layout.include_bottom_sheet_buttons);
    }

    public abstract void setButtonState(ThemeColors2 buttonState);

}
