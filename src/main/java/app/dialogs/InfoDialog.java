/*
 * Shows a one-button alert with a title and description: show packs both strings into fragment
 * arguments and adds a new instance, and onCreateDialog reads them back, so the texts survive
 * recreation.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.general.IconModel;

/**
 * Shows the name and the description of an application or a report, with an OK button.
 */
public class InfoDialog extends DialogFragment {

    private static final String TAG = "InfoDialog";
    private static final String ARG_TITLE = "info_title";
    private static final String ARG_DESCRIPTION = "info_description";

    /**
     * The icon is accepted for the callers' convenience; the dialog shows only the texts.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable String title,
                            @Nullable IconModel icon, @Nullable String description) {
        InfoDialog dialog = new InfoDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        dialog.setArguments(args);
        // TAG lets the fragment manager find this dialog later; each call to show adds another new
        // instance.
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws when none are set, so instances must come from show, not the
        // bare constructor.
        Bundle args = requireArguments();
        // A null title or description leaves that part of the alert out.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_DESCRIPTION))
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
