/*
 * A bottom sheet dialog that shows menu items in a plain vertical RecyclerView and passes the
 * tapped item to its parent fragment. newInstance stores a copy of the items, wrapped by Parceler,
 * and the stay-open flag in the fragment arguments. onCreateView reads both back from there, so a
 * recreated sheet shows the same items. On each tap the listener first tells the parent and then
 * closes the sheet unless stayOpen is set.
 */
package app.documents.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuAdapter;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.BottomSheetMenuItem;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import app.theme.DefaultThemeColors;

/**
 * Bottom sheet listing menu items.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    /** Told which menu item the user picked. */
    public interface BottomSheetListener {
        void onSheetItemSelected(BottomSheetMenuItem item);
    }

    /**
     * The pick goes to the parent fragment when it is a BottomSheetListener. The sheet closes
     * after a pick unless stayOpen is set.
     */
    public static BottomSheetFragment newInstance(List<BottomSheetMenuItem> items, boolean stayOpen) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        // The caller's list is copied into a new ArrayList before it is wrapped.
        args.putParcelable("ITEMS", Parcels.wrap(new ArrayList<>(items)));
        args.putBoolean("STAY_OPEN", stayOpen);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        List<BottomSheetMenuItem> items = Parcels.unwrap(requireArguments().getParcelable("ITEMS"));
        boolean stayOpen = requireArguments().getBoolean("STAY_OPEN");
        // A null unwrapped list is replaced with an empty one, so the sheet then shows no rows.
        BottomSheetMenuAdapter adapter = new BottomSheetMenuAdapter(
                items != null ? items : new ArrayList<>(),
                new DefaultThemeColors(requireContext()),
                requireContext());
        adapter.setSelectionListener(item -> {
            // getParentFragment is null when the sheet was shown from an activity, so the check
            // fails and no one is told, but the sheet still closes.
            if (getParentFragment() instanceof BottomSheetListener) {
                ((BottomSheetListener) getParentFragment()).onSheetItemSelected(item);
            }
            if (!stayOpen) {
                dismiss();
            }
        });
        // The RecyclerView built here is the sheet's whole view, with no layout file.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
    }
}
