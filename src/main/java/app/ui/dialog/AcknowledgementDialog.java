/*
 * Shows a bottom sheet with acknowledgement text and a button label, both taken from the fragment
 * arguments. showAcknowledgement builds those arguments and shows the sheet. onAttach then
 * resolves the listener, and onCreateView binds the text to the views. Pressing the button
 * notifies the listener and dismisses the sheet.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import databinding.DialogAcknowledgementBottomSheetBinding;
import app.destination.BaseBottomSheetFragment;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;

public class AcknowledgementDialog extends BaseBottomSheetFragment {

  /**
   * buildArguments writes these keys and the two getters read them, so the names must stay in step
   * on both sides.
   */
  private static final String ARG_ACKNOWLEDGE_TEXT = "ARG_ACKNOWLEDGE_TEXT";
  private static final String ARG_ACKNOWLEDGE_BUTTON_TEXT = "ARG_ACKNOWLEDGE_BUTTON_TEXT";

  private AcknowledgeListener listener;
  private DialogAcknowledgementBottomSheetBinding binding;

  /**
   * The values go into the arguments Bundle, which the fragment framework keeps when it recreates
   * the fragment, so they are read back from there rather than held in fields.
   */
  public static Bundle buildArguments(Acknowledgement acknowledgement) {
    Bundle args = new Bundle();
    args.putString(ARG_ACKNOWLEDGE_TEXT, acknowledgement.getText());
    args.putString(ARG_ACKNOWLEDGE_BUTTON_TEXT, acknowledgement.getButtonLabel());
    return args;
  }

  /**
   * Returns null when no arguments were set, for example when the dialog is created without
   * buildArguments.
   */
  private String getButtonText() {
    Bundle args = getArguments();
    if (args != null) {
      return args.getString(ARG_ACKNOWLEDGE_BUTTON_TEXT);
    } else {
      return null;
    }
  }

  private String getText() {
    Bundle args = getArguments();
    if (args != null) {
      return args.getString(ARG_ACKNOWLEDGE_TEXT);
    } else {
      return null;
    }
  }

  private void onConfirmClick(View view) {
    acknowledge();
  }

  public static void showAcknowledgement(FragmentManager fragmentManager, Acknowledgement acknowledgement) {
    AcknowledgementDialog dialog = new AcknowledgementDialog();
    dialog.setArguments(buildArguments(acknowledgement));

    dialog.show(fragmentManager, AcknowledgementDialog.class.getSimpleName());
  }

  /**
   * The listener is notified first, and the sheet is dismissed whether or not a listener is set.
   */
  private void acknowledge() {
    if (listener != null) {
      listener.onAcknowledged();
    }
    dismiss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The parent fragment is checked before the host context, so a nested sheet reports to its
    // enclosing fragment even when the activity also implements the interface. When neither
    // implements it, attaching fails with a RuntimeException.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof AcknowledgeListener) {
      listener = (AcknowledgeListener) parentFragment;
    } else if (context instanceof AcknowledgeListener) {
      listener = (AcknowledgeListener) context;
    } else {
      throw new RuntimeException("AcknowledgementListener not found!");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the dialog adds the returned root view itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_acknowledgement_bottom_sheet, container, false);
    binding.acknowledgementText.setText(getText());
    binding.acknowledgeButton.setText(getButtonText());

    binding.acknowledgeButton.setOnClickListener(this::onConfirmClick);

    return binding.getRoot();
  }

  public interface AcknowledgeListener {
    void onAcknowledged();
  }
}
