/*
 * newInstance stores the start date, start time and clock format in the arguments. onCreateDialog
 * shows only the date dialog, with this fragment as its listener. onDateSet then shows a
 * TimePickerDialog directly, not through the fragment manager, starting at the stored hour and
 * minute. The chosen date stays in the time dialog's lambda until a time is set, and only then is
 * the listener called with all five values.
 */
package picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A date and time picker: the date dialog first, then the time dialog; the chosen date and time
 * go to the parent fragment (or else the activity) as a {@link DateTimeSetListener}.
 */
public class DetailedErrorFactory extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = DetailedErrorFactory.class.getSimpleName();

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_HOUR = "hour";
    private static final String ARG_MINUTE = "minute";
    private static final String ARG_24_HOUR = "is_24_hour";

    /**
     * Receives the chosen date and time; month is zero-based as in {@link java.util.Calendar}.
     */
    public interface DateTimeSetListener {
        void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute);
    }

    /**
     * month is zero-based. hour runs from 0 to 23, as TimePickerDialog takes it, whatever
     * is24HourView says.
     */
    public static DetailedErrorFactory newInstance(int year, int month, int dayOfMonth, int hour, int minute,
                                                   boolean is24HourView) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, dayOfMonth);
        args.putInt(ARG_HOUR, hour);
        args.putInt(ARG_MINUTE, minute);
        args.putBoolean(ARG_24_HOUR, is24HourView);
        DetailedErrorFactory fragment = new DetailedErrorFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // With this as the date listener, choosing a date leads to onDateSet below and not yet to
        // the caller.
        return new DatePickerDialog(requireContext(), this,
                args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Bundle args = requireArguments();
        // The listener is looked up when the date is chosen, before the time dialog opens. If
        // neither the parent fragment nor the activity implements it, the time is still asked for
        // but goes to no one.
        DateTimeSetListener listener = findListener();
        new TimePickerDialog(requireContext(), (timeView, hour, minute) -> {
            if (listener != null) {
                listener.onDateTimeSet(year, month, dayOfMonth, hour, minute);
            }
        }, args.getInt(ARG_HOUR), args.getInt(ARG_MINUTE), args.getBoolean(ARG_24_HOUR)).show();
    }

    private DateTimeSetListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof DateTimeSetListener) {
            return (DateTimeSetListener) parent;
        }
        return getActivity() instanceof DateTimeSetListener ? (DateTimeSetListener) getActivity() : null;
    }
}
