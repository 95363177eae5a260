/*
 * Presents a set of action buttons in a bottom sheet dialog and reports which one is picked.
 * newInstance puts the buttons and the offline flag into the fragment arguments. onAttach then
 * injects the theme colors and finds the listener, which must happen before onCreateDialog builds
 * the adapter from those arguments. Picking a button forwards it to the listener and dismisses the
 * sheet.
 */
package app.actions2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.databinding.FragmentQuickActionsBinding;
import app.documents.form.BaseBottomSheet;
import app.theme.ThemeColors2;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Shows a list of quick action buttons on a modal bottom sheet.
 *
 * <p>The parent fragment or the host context must implement an {@link ActionSelectionListener} to
 * receive the selected action, otherwise a RuntimeException is thrown when attaching.
 */
public class QuickActionsDialogFragment extends BaseBottomSheet {

  public static final String TAG = QuickActionsDialogFragment.class.getSimpleName();

  private static final String BUTTONS_KEY = "buttons";
  private static final String IS_OFFLINE_KEY = "offline";
  /**
   * Set by injection in onAttach and read when the adapter is created; it is package-visible so
   * the injector can write it.
   */
  ThemeColors2 dispatcher;

  private ActionSelectionListener listener;

  public static QuickActionsDialogFragment newInstance(
      List<ActionButtonModel> buttons, boolean isOffline) {
    QuickActionsDialogFragment fragment = new QuickActionsDialogFragment();

    Bundle args = new Bundle();
    // Parcels.wrap lets the model list travel in the Bundle, so the buttons survive fragment
    // recreation along with the arguments.
    args.putParcelable(BUTTONS_KEY, Parcels.wrap(buttons));
    args.putBoolean(IS_OFFLINE_KEY, isOffline);
    fragment.setArguments(args);
    return fragment;
  }

  private List<ActionButtonModel> getButtons() {
    List<ActionButtonModel> list = Parcels.unwrap(requireArguments().getParcelable(BUTTONS_KEY));
    // A missing list becomes an empty one, giving an empty sheet rather than a null list.
    return list == null ? new ArrayList<>() : list;
  }

  private boolean isOffline() {
    return requireArguments().getBoolean(IS_OFFLINE_KEY);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext()).getAppComponent().inject(this);
    // The parent fragment takes precedence over the host context; if neither implements the
    // interface, attaching fails.
    Fragment parent = getParentFragment();
    if (parent instanceof ActionSelectionListener) {
      listener = (ActionSelectionListener) parent;
    } else if (context instanceof ActionSelectionListener) {
      listener = (ActionSelectionListener) context;
    } else {
      throw new RuntimeException(ActionSelectionListener.class.getSimpleName() + " not found!");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    BottomSheetDialog dialog = new BottomSheetDialog(context);
    FragmentQuickActionsBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_quick_actions,
            null,
            false);
    // createAdapter reads the arguments and the dispatcher, both of which are set before this
    // point.
    binding.quickActionsList.setAdapter(createAdapter());
    dialog.setContentView(binding.getRoot());
    setUpBottomSheet(dialog);
    return dialog;
  }

  private RecyclerView.Adapter createAdapter() {
    Context context = requireContext();

    QuickActionsAdapter adapter =
        new QuickActionsAdapter(getButtons(), isOffline(), context, dispatcher);
    // Selection is routed through this fragment so it can dismiss itself after notifying.
    adapter.setListener(this::handleActionSelected);

    return adapter;
  }

  private void handleActionSelected(ActionButtonModel action) {
    if (listener != null) {
      listener.onActionSelected(action);
    }
    // Dismisses even when no listener is set.
    dismiss();
  }

  public interface ActionSelectionListener {
    void onActionSelected(ActionButtonModel model);
  }

  public interface ButtonsListener {
    void onButtonsReady(List<ActionButtonModel> actions);
  }
}
