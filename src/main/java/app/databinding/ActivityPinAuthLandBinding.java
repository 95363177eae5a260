package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the landscape activity_pin_auth, which holds the same views as the portrait one.
 */
public class ActivityPinAuthLandBinding extends ActivityPinAuthBinding {

    public ActivityPinAuthLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
