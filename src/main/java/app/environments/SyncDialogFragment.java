package app.environments;

import dialogs.BaseDialogFragment;

import com.zennetec.nowchat.R;

public class SyncDialogFragment extends BaseDialogFragment {

    public static SyncDialogFragment newInstance(String title, String message, String button) {
        SyncDialogFragment dialog = new SyncDialogFragment();
        // The title, message and button text are passed with the basic sync dialog style, and the
        // fourth configure argument is left null.
        dialog.configure(title, message, button, null, R.style.SyncDialogs_Basic);
        return dialog;
    }

}
