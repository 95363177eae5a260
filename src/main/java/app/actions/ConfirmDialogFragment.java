/*
 * Asks the user to confirm a write-back action in an AlertDialog and, on confirm, hands the action
 * to a listener. newInstance stores the action and the optional texts in the arguments and shows
 * the dialog itself. onAttach finds the listener on the parent fragment or else the host, and
 * onCreateDialog builds the dialog from those arguments.
 */
package app.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.mobilesky.utils.ActionManager.WriteBackAction;

import org.parceler.Parcels;

// Confirmation dialog for a write-back action

public class ConfirmDialogFragment extends DialogFragment {
  private ConfirmListener listener;
  public static final String TAG = ConfirmDialogFragment.class.getSimpleName();

  /**
   * Example: "Approve request now" (19 chars) becomes "Approve requ…"; a 12-char label or a null
   * label is returned unchanged.
   */
  private String truncateLabel(String label) {
    // truncates a button label longer than 12 characters
    if (label!= null && label.length() > 12) label = label.substring(0,12) + "…" ;
    return label;
  }

  private WriteBackAction readWriteBackAction() {
    // unwraps the WriteBackAction from the fragment arguments
    Bundle args = getArguments();
    // With no arguments the action is null, and onCreateDialog then throws.
    if(args == null) return null;
    return Parcels.unwrap(args.getParcelable("writeBackAction"));
  }
  /**
   * The listener hears onActionConfirmed before the dialog is dismissed.
   */
  private void onPositiveClicked(WriteBackAction writeBackAction, DialogInterface dialog, int which) {
    // click listener on the confirm button
    if (listener != null) {
      listener.onActionConfirmed(writeBackAction);
    }
    dialog.dismiss();
  }

  /**
   * Static because cancelling only closes the dialog and tells no one.
   */
  private static void onNegativeClicked(DialogInterface dialog, int which) {
    // click listener on the cancel button
    dialog.dismiss();
  }

  /**
   * Null texts and a zero iconId are left out of the Bundle, so their keys are missing and the
   * getters in onCreateDialog return null or 0. The fragment is already shown when it is returned.
   */
  public static ConfirmDialogFragment newInstance(FragmentManager fm, WriteBackAction writeBackAction,
                                                  String title, String message,
                                                  String positiveMessage, String negativeMessage, int iconId) {
    // creates and shows the confirmation dialog
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("writeBackAction", Parcels.wrap(writeBackAction));
    if (title != null) args.putString("TITLE", title);
    if (message != null) {
      args.putString("MESSAGE", message);
    }
    if (positiveMessage != null) {
      args.putString("POSITIVE_MESSAGE", positiveMessage);
    }
    if (negativeMessage != null) {
      args.putString("NEGATIVE_MESSAGE", negativeMessage);
    }
    if (iconId != 0) {
      // The value is stored under "THEME" and used as the dialog's theme resource; when it is
      // absent, getInt gives 0 and AlertDialog.Builder falls back to the theme's default alert
      // dialog style.
      args.putInt("THEME", iconId);
    }

    fragment.setArguments(args);
    fragment.show(fm, TAG);

    return fragment;
  }



  @Override
  public void onAttach(@NonNull Context context) {
    // the listener is the parent fragment or else the host context
    super.onAttach(context);
    Fragment parentFragment = getParentFragment();
    // The parent fragment is tried first, then the host context; with neither, attaching fails.
    if (parentFragment instanceof ConfirmListener) {
      listener = (ConfirmListener) parentFragment;
    } else if (context instanceof ConfirmListener) {
      listener = (ConfirmListener)context;
    } else {
      throw new RuntimeException("Listener not found!");
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    WriteBackAction writeBackAction = readWriteBackAction();
    // The action and its redirection must both be present, or no dialog is built.
    if(writeBackAction == null || writeBackAction.getRedirection()== null)
      throw new RuntimeException("Redirection not found");
    // Not null here, since null arguments would already have thrown on the check above.
    Bundle args = getArguments();
    return new AlertDialog.Builder(context, args.getInt("THEME"))
        .setTitle(args.getString("TITLE"))
        .setMessage(args.getString("MESSAGE"))
        .setPositiveButton(truncateLabel(args.getString("POSITIVE_MESSAGE")),
            (dialog, which) -> onPositiveClicked(writeBackAction, dialog, which))
        .setNegativeButton(truncateLabel(args.getString("NEGATIVE_MESSAGE")),
            (dialog, which) -> onNegativeClicked(dialog, which))
        .create();
  }

  /**
   * The parent fragment or the host must implement this for onAttach to succeed.
   */
  public interface ConfirmListener {
    // interface to talk to the user of this fragment
    void onActionConfirmed(WriteBackAction action);
  }
}
