/*
 * newInstance stores the date in the fragment's arguments and onCreateDialog reads it back from
 * them, so a dialog rebuilt from those arguments opens on the same date. If neither the parent
 * fragment nor the activity implements the listener, the dialog is built with null and the chosen
 * date goes to no one.
 */
package picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A date picker dialog that opens on the given date and hands the chosen date to its parent
 * fragment (or else its activity) as a {@link DatePickerDialog.OnDateSetListener}.
 */
public class DatePickerFragment extends DialogFragment {

    public static final String TAG = DatePickerFragment.class.getSimpleName();

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";

    /**
     * month is zero-based, as Calendar.MONTH and DatePickerDialog use it, so March is 2. The
     * values are not checked and go to the dialog unchanged.
     */
    public static DatePickerFragment newInstance(int year, int month, int dayOfMonth) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, dayOfMonth);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens on the date of the calendar.
     */
    public static DatePickerFragment newInstance(Calendar calendar) {
        return newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens on today.
     */
    public static DatePickerFragment newInstance() {
        return newInstance(Calendar.getInstance());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws when the fragment was made with its constructor alone, since only newInstance
        // sets arguments.
        Bundle args = requireArguments();
        return new DatePickerDialog(requireContext(), findListener(),
                args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
    }

    private DatePickerDialog.OnDateSetListener findListener() {
        // The parent fragment is tried first, so a fragment that opens the picker as its child
        // gets the date even when its activity also implements the listener.
        Fragment parent = getParentFragment();
        if (parent instanceof DatePickerDialog.OnDateSetListener) {
            return (DatePickerDialog.OnDateSetListener) parent;
        }
        return getActivity() instanceof DatePickerDialog.OnDateSetListener
                ? (DatePickerDialog.OnDateSetListener) getActivity() : null;
    }
}
