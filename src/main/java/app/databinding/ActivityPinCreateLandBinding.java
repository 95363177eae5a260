package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the landscape activity_pin_create, which holds the same views as the portrait one.
 */
public class ActivityPinCreateLandBinding extends ActivityPinCreateBinding {

    public ActivityPinCreateLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
