/*
 * Asks the user to accept the redirection attached to a write-back action, using the redirection's
 * own text and button labels, and reports acceptance to a listener. show stores the action in the
 * arguments and shows the dialog; onAttach finds the listener on the parent fragment or else the
 * host, and onCreateDialog fails when no redirection is present.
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
import com.zennetec.sdk.rest.models.general.Redirection;

import org.parceler.Parcels;

public class RedirectDialogFragment extends DialogFragment {

  private RedirectListener listener;
  public static final String TAG = RedirectDialogFragment.class.getSimpleName();

  /**
   * Example: a 15-char label keeps its first 12 chars and gains "…"; null and labels up to 12
   * chars pass unchanged.
   */
  private String truncateLabel(String label) {
    if ( label != null && label.length() > 12) label = label.substring(0,12) + "…" ;
    return label;
  }

  private WriteBackAction readWriteBackAction() {
    Bundle args = getArguments();
    if(args == null) return null;
    return Parcels.unwrap(args.getParcelable("writeBackAction"));
  }
  /**
   * Calls onRedirectionAccepted with the redirection title and the truncated confirm label, then
   * onActionConfirmed, and then dismisses; with no listener it only dismisses.
   */
  private void onPositiveClicked(Redirection redirection, WriteBackAction writeBackAction, DialogInterface dialog, int which) {
    if (listener != null) {
      listener.onRedirectionAccepted(redirection.getTitle(), truncateLabel(redirection.getConfirmLabel()));
      listener.onActionConfirmed(writeBackAction);
    }

    dialog.dismiss();
  }

  private static void onNegativeClicked(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Unlike ConfirmDialogFragment.newInstance it returns nothing, so the caller finds the fragment
   * by TAG if needed.
   */
  public static void show(FragmentManager fm, WriteBackAction writeBackAction) {
    RedirectDialogFragment fragment = new RedirectDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("writeBackAction", Parcels.wrap(writeBackAction));

    fragment.setArguments(args);
    fragment.show(fm, TAG);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    Fragment parentFragment = getParentFragment();
    // The parent fragment is tried before the host context; with neither, attaching fails.
    if (parentFragment instanceof RedirectListener) {
      listener = (RedirectListener) parentFragment;
    } else if (context instanceof RedirectListener) {
      listener = (RedirectListener)context;
    } else {
      throw new RuntimeException("Listener not found!");
    }
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();

    WriteBackAction writeBackAction = readWriteBackAction();
    // A missing action and an action without a redirection are treated the same way.
    Redirection redirection = writeBackAction != null ? writeBackAction.getRedirection() : null;
    if(redirection == null)
      throw new RuntimeException("Redirection not found");

    // No theme is passed, so the context's default alert dialog theme applies; there is no title,
    // only the confirmation text as the message.
    return new AlertDialog.Builder(context)
        .setMessage(redirection.getConformationText())
        .setPositiveButton(truncateLabel(redirection.getConfirmLabel()), (dialog, which) -> onPositiveClicked(redirection, writeBackAction, dialog, which))
        .setNegativeButton(truncateLabel(redirection.getCancelLabel()), (dialog, which) -> onNegativeClicked(dialog, which))
        .create();
  }

  /**
   * Both callbacks run, in this order, when the user accepts.
   */
  public interface RedirectListener {
    void onRedirectionAccepted(String url, String title);
    void onActionConfirmed(WriteBackAction action);
  }
}
