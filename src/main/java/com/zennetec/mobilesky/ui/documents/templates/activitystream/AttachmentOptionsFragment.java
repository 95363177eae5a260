/*
 * Bottom-sheet dialog that lists attachment options and reports the choice. newInstance stores the
 * options in the arguments. onAttach injects the theme and finds a listener, trying the parent
 * fragment first and then the host context. onCreateDialog turns each option into a menu item
 * whose item id is the option's id. A tap passes that id to the listener and dismisses the sheet.
 * Cancelling calls onCancelled.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;

import app.destination.BaseBottomSheetFragment;

import app.theme.ThemeColors2;

import databinding.FragmentAttachmentOptionsBinding;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class AttachmentOptionsFragment extends BaseBottomSheetFragment implements NavigationView.OnNavigationItemSelectedListener {
    public final static String TAG = AttachmentOptionsFragment.class.getSimpleName();

    ThemeColors2 theme;
    private AttachmentOptionsListener listener;

    public static AttachmentOptionsFragment newInstance(List<AttachmentOption> options) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_OPTIONS", Parcels.wrap(options));

        AttachmentOptionsFragment fragment = new AttachmentOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // listener is set in onAttach, which throws if none is found, so null here only means the
        // fragment is not attached.
        if (listener != null) {
            listener.onOptionSelected(menuItem.getItemId());
        }
        // The sheet closes after the listener has been told, and returning true marks the item as
        // handled.
        dismiss();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((SkyNowApp) context.getApplicationContext()).getAppComponent().inject(this);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AttachmentOptionsListener) {
            listener = ((AttachmentOptionsListener) parentFragment);
        } else if (context instanceof AttachmentOptionsListener) {
            listener = ((AttachmentOptionsListener) context);
        } else {
            // Fails as soon as the fragment is attached, rather than later when an option is
            // tapped.
            throw new RuntimeException("AttachmentOptionsListener not found!");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancelled();
        }

        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentAttachmentOptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_attachment_options, null, false);
        binding.setTheme(theme);

        List<AttachmentOption> options = Parcels.unwrap(requireArguments().getParcelable("EXTRA_OPTIONS"));

        // Missing options give a plain empty Dialog, with no menu and no configureDialog call.
        if (options == null) {
            return new Dialog(requireContext());
        }

        Menu menu = binding.navigationView.getMenu();
        // Removes any items the layout's menu already had, so only the passed options show.
        menu.clear();

        for (int index = 0; index < options.size(); index++) {
            AttachmentOption responseAction = options.get(index);
            // The option id becomes the menu item id returned to onOptionSelected, and index as
            // the order keeps list order. For example, options [A, B] give items ordered 0 and 1.
            menu.add(Menu.NONE, responseAction.id, index, responseAction.dialogText)
                    .setIcon(getIconDrawable(responseAction.iconCode, theme));
        }

        binding.navigationView.setNavigationItemSelectedListener(this);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(binding.getRoot());

        configureDialog(bottomSheetDialog);

        return bottomSheetDialog;
    }


    @Parcel
    public static class AttachmentOption {
        /**
         * Package-private so the generated parcel wrapper in this package can read them directly.
         */
        final int id;
        final int dialogText;
        final String iconCode;

        public AttachmentOption(int id, int dialogText, String iconCode) {
            this.id = id;
            this.dialogText = dialogText;
            this.iconCode = iconCode;
        }

        public int getId() {
            return id;
        }
    }

    public interface AttachmentOptionsListener {
        void onOptionSelected(int choice);

        /**
         * Optional, so listeners that only care about selection do not need to implement it.
         */
        default void onCancelled() {
        }
    }
}
