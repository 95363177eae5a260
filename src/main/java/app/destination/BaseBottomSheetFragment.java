package app.destination;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheet dialogs.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Opens the sheet fully expanded when the dialog shows, and skips the collapsed state when it
     * is dragged down.
     */
    protected void configureDialog(BottomSheetDialog dialog) {
        dialog.setOnShowListener(shown -> {
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }
}
