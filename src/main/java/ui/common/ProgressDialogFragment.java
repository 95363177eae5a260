/*
 * Shows a full-screen progress dialog with a subtitle message, a progress view and a title view
 * that acts as the cancel control. The message and the cancellable flag live in the arguments
 * Bundle: newInstance writes them, updateViews reads them when the dialog is created, and the
 * setters write them back so a recreated dialog shows the latest values. onCreateDialog creates
 * the binding, so every setter and bindProgress update needs it to have run first.
 */
package ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding2.TextProgressLayoutBinding;

import com.microsoft.intune.mam.client.view.MAMWindowManagement;

import java.util.Objects;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();
    private TextProgressLayoutBinding binding;
    private CancelListener cancelListener;
    private ViewState state = new ViewState();

    public interface CancelListener {
        void onCancel();
    }

    public static class ViewState {
        private MutableLiveData<Boolean> cancellableData = new MutableLiveData<>();
        private MutableLiveData<String> messageData = new MutableLiveData<>();
    }

    private boolean isCancellable() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("cancellable", false);
    }

    /**
     * Null when there are no arguments or no message; updateViews then keeps the layout's own
     * subtitle text.
     */
    private String getMessage() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("message");
        }
        return null;
    }

    private void onProgress(Integer progress) {
        setProgress(progress.intValue());
    }

    /**
     * Stores both values for updateViews and also sets the fragment's cancelable flag, so back
     * press and outside taps follow isCancellable too.
     */
    public static ProgressDialogFragment newInstance(String message, boolean isCancellable) {
        ProgressDialogFragment _fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancellable", isCancellable);
        _fragment.setArguments(args);
        _fragment.setCancelable(isCancellable);
        return _fragment;
    }

    private void bindViews(TextProgressLayoutBinding _binding) {
        _binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProgressDialogFragment.this.onCancelClicked(view);
            }
        });
        _binding.progressView.setProgress(0);
    }

    /**
     * The subtitle changes only when the message argument is non-null; the title view is shown (0)
     * or hidden (8) according to the cancellable argument.
     */
    private void updateViews() {
        String _message = getMessage();
        if (_message != null) {
            this.binding.subtitleText.setText(_message);
        }
        if (isCancellable()) {
            this.binding.titleText.setVisibility(0);
        } else {
            this.binding.titleText.setVisibility(8);
        }
    }

    private void onCancelClicked(View view) {
        CancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public boolean isDialogShowing() {
        return isAdded() && getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    /**
     * Updates the title view at once, writes the flag back to the arguments so a recreated dialog
     * keeps it, then sets the fragment's cancelable flag; throws if binding is still null.
     */
    public void setCancellable(boolean cancellable) {
        if (cancellable) {
            this.binding.titleText.setVisibility(0);
        } else {
            this.binding.titleText.setVisibility(8);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putBoolean("cancellable", cancellable);
        }
        setCancelable(cancellable);
    }

    /**
     * View first, then arguments; a null message empties the view text, but getMessage then
     * returns null, so a recreated dialog falls back to the layout text.
     */
    public void setMessage(String message) {
        this.binding.subtitleText.setText(message);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("message", message);
        }
    }

    public void setCancelListener(CancelListener _listener) {
        this.cancelListener = _listener;
    }

    public void setProgress(int value) {
        this.binding.progressView.setProgress(value);
    }

    /**
     * Observes with this fragment as the lifecycle owner, so updates stop once it is destroyed;
     * each value goes through onProgress to setProgress.
     */
    public void bindProgress(LiveData<Integer> data) {
        data.observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                ProgressDialogFragment.this.onProgress((Integer) obj);
            }
        });
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        CancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog _dialog = super.onCreateDialog(savedInstanceState);
        _dialog.setCancelable(false);
        TextProgressLayoutBinding inflate = TextProgressLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Stored in the field before bindViews and updateViews, because updateViews reads
        // this.binding, not the local.
        this.binding = inflate;
        bindViews(inflate);
        _dialog.setContentView(this.binding.getRoot());
        updateViews();
        Window _window = _dialog.getWindow();
        Objects.requireNonNull(_window, "Dialog without Window");
        // The window fills the screen in both directions and gets a transparent background, so
        // only the inflated layout is visible.
        _window.setLayout(-1, -1);
        _window.setBackgroundDrawable(new ColorDrawable(0));
        MAMWindowManagement.clearFlags(_window, 2);
        return _dialog;
    }
}
