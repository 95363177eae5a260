package app.documents.form;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuItem;

/**
 * Bottom sheet listing menu items.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    /** Told which menu item the user picked. */
    public interface BottomSheetListener {
        void onSheetItemSelected(BottomSheetMenuItem item);
    }
}
