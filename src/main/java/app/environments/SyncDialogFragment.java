package app.environments;

import app.dialogs.BaseDialogFragment;

import com.zennetec.nowchat.R;

public class SyncDialogFragment extends BaseDialogFragment {

    public static SyncDialogFragment newInstance(String title, String message, String button) {
        SyncDialogFragment dialog = new SyncDialogFragment();
        // The title, message and button text are passed with the basic sync dialog style, and the
        // fourth setupDialog argument is left null.
        dialog.setupDialog(title, message, button, null, R.style.SyncDialogs_Basic);
        return dialog;
    }

}
