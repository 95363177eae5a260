package app.documents.form;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the dialogs shown as a bottom sheet: the sheet opens fully expanded and closes without
 * stopping half way.
 */
public abstract class BaseBottomSheet extends DialogFragment {

    /**
     * Call once the dialog has its content; the sheet is expanded when it shows.
     */
    protected void setUpBottomSheet(Dialog dialog) {
        dialog.setOnShowListener(shown -> {
            if (!(shown instanceof BottomSheetDialog)) {
                return;
            }
            View sheet = ((BottomSheetDialog) shown).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }
}
