package pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * A date and time picker: it opens on the given date (or now), asks for the day, then for the
 * time, and hands both to its parent fragment (or else its activity) as an
 * {@link OnTimeSetListener}.
 */
public class TimePickerFragment extends DialogFragment {

    public static final String TAG = TimePickerFragment.class.getSimpleName();

    private static final String ARG_TIME = "time";
    private static final String ARG_24_HOUR = "is_24_hour";

    /** Told the chosen date and time; months are zero-based as in DatePicker. */
    public interface OnTimeSetListener {
        void onDateTimeSet(int year, int month, int day, int hour, int minute);
    }

    public static TimePickerFragment newInstance(Calendar date, boolean is24Hour) {
        Bundle args = new Bundle();
        args.putLong(ARG_TIME, date.getTimeInMillis());
        args.putBoolean(ARG_24_HOUR, is24Hour);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TimePickerFragment newInstance(boolean is24Hour) {
        return newInstance(Calendar.getInstance(), is24Hour);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(args.getLong(ARG_TIME));
        boolean is24Hour = args.getBoolean(ARG_24_HOUR);
        // Taken now: this fragment is gone once the date dialog closes, before the time is set.
        Context context = requireContext();
        OnTimeSetListener listener = findListener();
        return new DatePickerDialog(context, (picker, year, month, day) ->
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    if (listener != null) {
                        listener.onDateTimeSet(year, month, day, hour, minute);
                    }
                }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), is24Hour).show(),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private OnTimeSetListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof OnTimeSetListener) {
            return (OnTimeSetListener) parent;
        }
        return getActivity() instanceof OnTimeSetListener ? (OnTimeSetListener) getActivity() : null;
    }
}
