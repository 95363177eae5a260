/*
 * Collects a single credential string in a bottom sheet. The keyboard Done action submits it.
 * Empty input shows a mandatory-field error, while any other text is passed to the listener and
 * turns on the progress indicator. The host then reacts through the public hideProgress and
 * showError methods. Editing the field clears any error shown.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import databinding.DialogCredentialsBottomSheetBinding;
import app.destination.BaseBottomSheetFragment;

import com.zennetec.requestor.mam.intune.R;

public class CredentialsDialog extends BaseBottomSheetFragment {

  public interface CredentialsListener {
    void onCredentials(String params);
  }

  /**
   * Resolved in onAttach, where the parent fragment takes priority over the host context.
   */
  private CredentialsListener listener;

  private DialogCredentialsBottomSheetBinding binding;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof CredentialsListener) {
      listener = (CredentialsListener) parentFragment;
    } else if (context instanceof CredentialsListener) {
      listener = (CredentialsListener) context;
    } else {
      throw new RuntimeException(CredentialsListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is applied in onCreate because setStyle must run before the dialog is built for
    // the theme to take effect.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.KeyboardFriendlyBottomSheet);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.dialog_credentials_bottom_sheet, container, false);

      // Any text change clears the error, so a mandatory-field or host-reported error disappears
      // as soon as the user edits the field.
      binding.credentialsInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          clearError();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });

      binding.credentialsInput.setOnEditorActionListener(this::onEditorAction);

      return binding.getRoot();
  }

  /**
   * Only the Done action submits and returns true to consume the event; other actions return false
   * so default handling continues.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submit();
      return true;
    } else {
      return false;
    }
  }

  private void submit() {
    // Null text is treated as an empty string, so it takes the error path. Whitespace-only input
    // is not empty here, so "  " is passed on to the listener.
    String credentials = binding.credentialsInput.getText() != null ? binding.credentialsInput.getText().toString() : "";

    if (credentials.isEmpty()) {
      showError(getString(R.string.err_mandatory_field));
    } else {
      // Progress is shown only after the listener has received the credentials; without a
      // listener, nothing visible happens.
      if (listener != null) {
        listener.onCredentials(credentials);
        showProgress();
      }
    }
  }

  /**
   * This method and the other public view methods use binding, so they are only valid after
   * onCreateView has assigned it.
   */
  public void hideProgress() {
    binding.progress.setVisibility(View.INVISIBLE);
  }

  public void showError(String error) {
    binding.credentialsLayout.setError(error);
  }

  public void showProgress() {
    binding.progress.setVisibility(View.VISIBLE);
  }

  private void clearError() {
    binding.credentialsLayout.setError(null);
  }
}
