package ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.intune.R;

/**
 * Asks where an image comes from, the camera or the gallery, and tells the parent fragment (or
 * else the activity) as a {@link Listener}.
 */
public class ImagePickerDialog extends DialogFragment {

    public static final String TAG = ImagePickerDialog.class.getSimpleName();

    public enum Source {
        TAKE_PHOTO,
        OPEN_GALLERY
    }

    public interface Listener {
        void onImageSourceSelected(Source source);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = {getString(R.string.action_take_photo), getString(R.string.action_open_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> onSourceSelected(Source.values()[which]))
                .create();
    }

    private void onSourceSelected(Source source) {
        Fragment parent = getParentFragment();
        if (parent instanceof Listener) {
            ((Listener) parent).onImageSourceSelected(source);
        } else if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onImageSourceSelected(source);
        }
    }
}
