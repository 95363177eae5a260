/*
 * Bottom sheet that asks for a typed name for a signature. Either the submit button or the
 * keyboard Done action reopens SignDialog with the same signature and the entered name, then
 * dismisses this sheet. A blank name is turned into null, so SignDialog then opens with no name
 * shown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import databinding.DialogNameSignatureBottomSheetBinding;
import app.destination.BaseBottomSheetFragment;

import com.zennetec.mobilesky.ui.params.SingleParamListener;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.signature.Signature;

import org.parceler.Parcels;

/**
 * Signature type Dialog
 *
 */
public class SignatureNameDialog extends BaseBottomSheetFragment {

  /**
   * Its own key for this sheet's arguments; SignDialog reads a separate Bundle under different
   * keys.
   */
  private static final String ARG_SIGNATURE = "Signature";

  private DialogNameSignatureBottomSheetBinding binding;
  private SingleParamListener listener;

  public static Bundle buildArguments(Signature signature) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
    return args;
  }

  private Signature getSignature() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_SIGNATURE)) {
      return Parcels.unwrap(args.getParcelable(ARG_SIGNATURE));
    } else {
      return null;
    }
  }

  private void onSubmitClick(View view) {
    submitWithName(binding.nameInput.getText().toString());
  }

  /**
   * Done submits in the same way as the button and consumes the event; other actions return false.
   */
  private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submitWithName(binding.nameInput.getText().toString());
      return true;
    } else {
      return false;
    }
  }

  private void submitSignature() {
    SignDialog.showSignature(getFragmentManager(), getSignature());
    dismiss();
  }

  /**
   * For example, "Ann" opens SignDialog showing "Ann" with both buttons enabled, and submitting
   * there delivers a StringParamValue.
   */
  private void submitWithName(String name) {
    if(name.trim().isEmpty()) {
      name = null;
    }
    // The new SignDialog is shown through the same fragment manager before this sheet dismisses
    // itself.
    SignDialog.showSignatureWithName(getFragmentManager(), getSignature(), name);
    dismiss();
  }

  public static void showSignatureName(FragmentManager fragmentManager, final Signature signature) {
    SignatureNameDialog dialog = new SignatureNameDialog();
    dialog.setArguments(buildArguments(signature));

    dialog.show(fragmentManager, SignatureNameDialog.class.getSimpleName());
  }

  /**
   * Attaching fails with a RuntimeException unless the parent fragment or the host implements
   * SingleParamListener, which SignDialog also requires.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof SingleParamListener) {
      listener = (SingleParamListener) parentFragment;
    } else if (context instanceof SingleParamListener) {
      listener = (SingleParamListener) context;
    } else {
      throw new RuntimeException("SingleParamListener not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The style is set before super builds the dialog, so the dialog is created without a title
    // using the given theme.
    setStyle(STYLE_NO_TITLE, R.style.KeyboardFriendlyBottomSheet);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_name_signature_bottom_sheet, container, false);

    binding.submitButton.setOnClickListener(this::onSubmitClick);
    binding.nameInput.setOnEditorActionListener(this::onNameEditorAction);

    return binding.getRoot();
  }
}
