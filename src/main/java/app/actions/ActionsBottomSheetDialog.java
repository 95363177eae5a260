/*
 * Shows a bottom sheet with one tappable cell per action button and reports the chosen action, or
 * the sheet's closing, to a listener. The buttons travel through the fragment arguments as a
 * Parceler-wrapped list set by newInstance and are read back in onCreateView. onAttach must run
 * first: it injects the offline-mode manager and the ThemeColors2 instance, and it resolves the
 * listener from the parent fragment or else the host context. While offline, cells whose action is
 * not marked available offline are drawn at half opacity.
 */
package app.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.destination.BaseBottomSheetFragment;
import app.core2.OfflineModeManager;
import app.databinding.FragmentActionsBottomSheetDialogBinding;
import app.databinding.ViewBottomSheetActionCellBinding;
import app.theme.ThemeColors2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ActionsBottomSheetDialog extends BaseBottomSheetFragment {

    /**
     * Set in onAttach and never cleared; the null checks below cover calls made before attach.
     */
    private ActionClickListener listener;
    /**
     * Injected in onAttach; onCreateView reads isOffline() from it for each cell, so the view must
     * not be built before attach.
     */
    OfflineModeManager settings;
    /**
     * Injected in onAttach and handed to every cell binding.
     */
    ThemeColors2 networkMonitor;
    /**
     * The parent fragment or the host must implement this, or attaching fails.
     */
    public interface ActionClickListener {
        void onSheetDismissed();
        void onActionSelected(ActionModel actionModel, ActionButtonModel actionButton);
    }

    /**
     * A missing or null list comes back as an empty list, so the sheet then shows no cells.
     */
    private List<ActionButtonModel> readButtons() {
        // fetch the buttons from the fragment args
        List<ActionButtonModel> buttons = Parcels.unwrap(requireArguments().getParcelable("buttons"));
        return buttons == null ? new ArrayList<>() : buttons;
    }

    /**
     * The listener hears onActionSelected first, then dismiss() closes the sheet, which also ends
     * in onDismiss and onSheetDismissed.
     */
    private void onActionButtonClicked(ActionButtonModel actionButton, View v) {
        // bottom sheet action button click listener
        if (listener != null) {
            // getActionModel() may be null; it is passed on unchecked along with the button
            // itself.
            listener.onActionSelected(actionButton.getActionModel(), actionButton);
        }

        dismiss();
    }

    public ActionsBottomSheetDialog() {}

    /**
     * Use this rather than the empty constructor so the "buttons" argument that readButtons
     * expects is present.
     */
    public static ActionsBottomSheetDialog newInstance(List<ActionButtonModel> buttons) {
        // bottom sheet dialog factory
        ActionsBottomSheetDialog fragment = new ActionsBottomSheetDialog();

        Bundle args = new Bundle();
        // The list is wrapped with Parceler because the Bundle can only hold a Parcelable.
        args.putParcelable("buttons", Parcels.wrap(buttons));
        fragment.setArguments(args);

        return fragment;
    }

    // Fragment implementation
    //=========================================================================

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs before injection and the listener lookup, so settings and
        // networkMonitor are set before any view is built.
        super.onAttach(context);
        ((SkyNowApp)context.getApplicationContext()).getAppComponent().inject(this);
        // The parent fragment wins over the host context when both implement ActionClickListener.
        Fragment parent = getParentFragment();
        if (parent instanceof ActionClickListener) {
            listener = (ActionClickListener)parent;
        } else if (context instanceof ActionClickListener) {
            listener = (ActionClickListener)context;
        } else {
            // Attaching without any listener fails at once, not later on a click.
            throw new RuntimeException("OnActionClickListener not found!");
        }
    }

    /**
     * Cancelling by back press or an outside tap reports onSheetDismissed here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null) {
            listener.onSheetDismissed();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds only because the base class builds a BottomSheetDialog; configureDialog
        // then adjusts it before it is returned.
        BottomSheetDialog d = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        configureDialog(d);

        return d;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // populate the UI with action buttons
        FragmentActionsBottomSheetDialogBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_actions_bottom_sheet_dialog, container, false);

        // A copy is taken, so the loop walks its own list, not the unwrapped argument.
        List<ActionButtonModel> actionButtons = new ArrayList<>(readButtons());

        for (int i = 0; i < actionButtons.size(); i++) {
            ActionButtonModel actionButton = actionButtons.get(i);
            // Each cell is inflated with attachToRoot false and added by hand at the end of the
            // loop, so the views appear in list order.
            ViewBottomSheetActionCellBinding buttonBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()), R.layout.view_bottom_sheet_action_cell, binding.actionsContainer, false);
            buttonBinding.setActionButton(actionButton);
            buttonBinding.setNetworkMonitor(networkMonitor);
            // True only when the button has an action and that action is available offline; a
            // button with no action counts as not available.
            boolean disableActionButton = actionButton.getActionModel() != null && actionButton.getActionModel().isAvailableOffline();
            // dim actions that are not available offline while offline
            if (settings.isOffline()){
                // Example: offline with an action whose isAvailableOffline() is false gives alpha
                // 0.5; online, every cell keeps full opacity. Only the alpha changes and the click
                // listener is still set.
                if (!disableActionButton) {
                    buttonBinding.root.setAlpha(0.5f);
                }
            }
            // The lambda captures this loop's button, so each cell reports its own button.
            buttonBinding.root.setOnClickListener(v -> onActionButtonClicked(actionButton, v));
            binding.actionsContainer.addView(buttonBinding.root);
        }

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // This also runs after a dismiss() from a button click, not only after a cancel.
        if (listener != null) listener.onSheetDismissed();
    }
}
