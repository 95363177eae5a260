package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the landscape dialog_sign_bottom_sheet, which holds the same views as the portrait one.
 */
public class DialogSignBottomSheetLandBinding extends DialogSignBottomSheetBinding {

    public DialogSignBottomSheetLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
