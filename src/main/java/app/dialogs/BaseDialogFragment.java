package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An alert dialog built from its arguments: a title, a message, up to two buttons and a style.
 * Subclasses handle the buttons in onPositiveClick and onNegativeClick; the dialog closes after
 * either one.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITIVE = "POSITIVE";
    private static final String NEGATIVE = "NEGATIVE";
    private static final String STYLE = "STYLE";

    /**
     * Stores the texts and the style as arguments, so a recreated dialog shows the same. A null
     * button text leaves that button out.
     */
    public void setupDialog(@Nullable String title, @Nullable String message,
                            @Nullable String positiveText, @Nullable String negativeText,
                            @StyleRes int style) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE, positiveText);
        args.putString(NEGATIVE, negativeText);
        args.putInt(STYLE, style);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int style = args.getInt(STYLE, 0);
        AlertDialog.Builder builder = style != 0
                ? new AlertDialog.Builder(requireContext(), style)
                : new AlertDialog.Builder(requireContext());
        builder.setTitle(args.getString(TITLE));
        builder.setMessage(args.getString(MESSAGE));
        String positiveText = args.getString(POSITIVE);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, this::onPositiveClick);
        }
        String negativeText = args.getString(NEGATIVE);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, this::onNegativeClick);
        }
        return builder.create();
    }

    protected void onPositiveClick(DialogInterface dialog, int which) {
    }

    protected void onNegativeClick(DialogInterface dialog, int which) {
    }
}
