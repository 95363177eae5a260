/*
 * Shows a bottom sheet that offers to dial or text a phone number and reports the user's choice to
 * a listener. newInstance stores the phone and a tint color in the arguments bundle, and the
 * getters read them back later. onAttach finds the listener before the dialog is built.
 * onCreateDialog inflates the menu, tints its icons and hides SMS for landlines. A tap maps the
 * menu item to a PhoneOption, passes it and the phone to the listener, then dismisses the sheet.
 */
package app.document;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.Phone;

import app.databinding.NavigationDrawerBinding;

import app.documents.form.BaseBottomSheet;

import logging.Logger;

import org.parceler.Parcels;

public class PhoneOptionsDialogFragment extends BaseBottomSheet implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = PhoneOptionsDialogFragment.class.getSimpleName();
    private PhoneOptionListener listener;

    private Phone getPhone() {
        // Unwraps the Parcels-wrapped phone that newInstance stores; requireArguments throws when
        // the fragment has no arguments, so instances must come from newInstance.
        return Parcels.unwrap(requireArguments().getParcelable("phone_number"));
    }

    private int getPrimaryColor() {
        return requireArguments().getInt("KEY_PRIMARY_COLOR");
    }

    public static PhoneOptionsDialogFragment newInstance(Phone phone, int primaryColor) {
        PhoneOptionsDialogFragment fragment = new PhoneOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("phone_number", Parcels.wrap(phone));
        args.putInt("KEY_PRIMARY_COLOR", primaryColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Stays null when the item id matches neither option, and the listener then receives a
        // null option.
        PhoneOption option = null;

        switch (item.getItemId()) {
            case R.id.option_dial_number:
                option = PhoneOption.DIAL_NUMBER;
                break;
            case R.id.option_send_sms:
                option = PhoneOption.SEND_SMS;
                break;
        }

        // With no listener found in onAttach, the choice is dropped, but the sheet still dismisses
        // and the item counts as handled.
        if (listener != null)
            listener.onOptionSelected(option, getPhone());

        dismiss();
        return true;
    }

    public enum PhoneOption {
        DIAL_NUMBER, SEND_SMS
    }

    /**
     * Receives the option picked for a phone number.
     */
    public interface PhoneOptionListener {

        void onOptionSelected(PhoneOption option, Phone phone);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        final Fragment parent = getParentFragment();

        // The parent fragment takes precedence over the hosting context; if neither implements the
        // listener, only a debug log is written and later selections go unreported.
        if (parent instanceof PhoneOptionListener) {
            listener = (PhoneOptionListener) parent;
        } else if (context instanceof PhoneOptionListener) {
            listener = (PhoneOptionListener) context;
        } else {
            Logger.d(TAG, "PhoneNumberOptionListener not found!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final NavigationDrawerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.fragment_phone_number_options,
            null,
            false);

        final int primaryColor = getPrimaryColor();
        // One empty state set matches every view state, so the icons take the primary color in all
        // states.
        final int[][] states = new int[][]{new int[0]};
        final int[] colorRes = new int[]{primaryColor};
        final ColorStateList colorStateList = new ColorStateList(states, colorRes);

        binding.setSelectedItem(primaryColor);
        binding.navigationView.setItemIconTintList(colorStateList);

        // Hides the SMS entry by position, which relies on the menu listing it at the index equal
        // to SEND_SMS's ordinal, 1.
        if (getPhone().getType() == Phone.Type.LANDLINE) {
            binding.navigationView.getMenu()
                .getItem(PhoneOption.SEND_SMS.ordinal())
                .setVisible(false);
        }

        binding.navigationView.setNavigationItemSelectedListener(this);

        final Dialog dialog = new BottomSheetDialog(requireContext());

        dialog.setContentView(binding.getRoot());

        setUpBottomSheet(dialog);

        return dialog;
    }
}
