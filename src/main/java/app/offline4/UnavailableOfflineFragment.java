/*
 * Fragment that shows a single message, passed as a title argument, in a data-bound layout styled
 * by an injected ThemeColors2 renderer. newInstance stores the title in the arguments bundle, and
 * onCreateView reads it back and applies the renderer.
 */
package app.offline4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentUnavailableOfflineBinding;
import app.destination.DestinationHelper;
import app.theme.ThemeColors2;

import com.zennetec.requestor.mam.intune.R;

import dagger.android.support.DaggerFragment;

public class UnavailableOfflineFragment extends DaggerFragment {

    private static final String KEY_TITLE = "key_title";

    /**
     * Package-private so the members injector can assign it. DaggerFragment injects in onAttach,
     * which runs before onCreateView reads this field.
     */
    ThemeColors2 renderer;
    private FragmentUnavailableOfflineBinding binding;

    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        // A null title is simply left out of the bundle. getTitle then returns null, and the
        // message text is set to null.
        if (title != null) {
            bundle.putString(KEY_TITLE, title);
        }
        Fragment frag = new UnavailableOfflineFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    private String getTitle() {
        return getArguments() == null ? null : getArguments().getString(KEY_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unavailable_offline, container, false);

        DestinationHelper.apply(binding.messageLayout.messageText);

        // set title
        binding.messageLayout.messageText.setText(getTitle());

        binding.setRenderer(renderer);

        return binding.getRoot();
    }
}
