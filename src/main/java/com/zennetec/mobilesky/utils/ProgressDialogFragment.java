/*
 * Dialog fragment that shows the dialog_progress layout as a full-screen overlay that cannot be
 * cancelled, with a transparent background and no dimming behind it.
 */
package com.zennetec.mobilesky.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.microsoft.intune.mam.client.view.MAMWindowManagement;
import com.zennetec.requestor.mam.intune.R;

import java.util.Objects;

import databinding.DialogProgressBinding;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and touches outside do not dismiss it; only code can.
        dialog.setCancelable(false);
        DialogProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_progress, null, false);
        dialog.setContentView(binding.getRoot());

        Window wnd = dialog.getWindow();
        // A dialog without a window fails here with that message instead of a bare null
        // dereference on the next line.
        Objects.requireNonNull(wnd, "Dialog without Window");
        wnd.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_DIM_BEHIND leaves the screen under the transparent window undimmed; the
        // call goes through Intune's MAMWindowManagement.
        MAMWindowManagement.clearFlags(wnd, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}
