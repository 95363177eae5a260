package app.document;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.intune.R;

import app.destination.BaseBottomSheetFragment;

import app.databinding.DialogFavoriteTitleBottomSheetBinding;

public class FavoriteTitleBottomSheet extends BaseBottomSheetFragment {

    private FavoriteTitleListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // The parent fragment is preferred over the host activity. When neither implements the
        // listener, attaching throws.
        if (parentFragment instanceof FavoriteTitleListener) {
            listener = (FavoriteTitleListener)parentFragment;
        } else if (context instanceof FavoriteTitleListener) {
            listener = (FavoriteTitleListener)context;
        } else {
            throw new RuntimeException(FavoriteTitleListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the style takes effect.
        setStyle(STYLE_NORMAL, R.style.KeyboardFriendlyAdjustBottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        DialogFavoriteTitleBottomSheetBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_favorite_title_bottom_sheet, container, false);
        binding.setDefaultValue(getDefaultValue());

        // set title view text as [save item name] if adding new favorite and [edit item name]
        // if editing the existing favorite
        binding.titleView.setText(isAddNew() ? R.string.save_item_name : R.string.edit_item_name);

        binding.editText.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(binding, v, actionId, event));

        // set cursor position to the end of text if text view is empty
        if (binding.editText.getText().toString().isEmpty()) {
            // Runs the binding now so the field holds the default value. setSelection past the
            // current text length would throw IndexOutOfBoundsException.
            binding.executePendingBindings();
            // For example, the default "Report" puts the cursor at 6, and a null default puts it
            // at 0.
            int position = getDefaultValue() != null ? getDefaultValue().length() : 0;
            binding.editText.setSelection(position);
        }

        return binding.getRoot();
    }

    /**
     * Saves the given title when an editor action is performed on the text view.
     * @param v text view with the given title
     * @param actionId the editor action id
     * @return true if the editor action was handled
     */
    private boolean onEditorAction(DialogFavoriteTitleBottomSheetBinding binding, TextView v,
                                   int actionId, KeyEvent event) {
        // Any IME action counts, not only Done. A hardware Enter reports IME_NULL, which equals
        // IME_ACTION_UNSPECIFIED, and is left to the system.
        if ((actionId & EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_UNSPECIFIED) {
            final String filterText = v.getText().toString().trim();
            // Input that is only whitespace becomes empty after trim, so it is rejected and the
            // sheet stays open with an error.
            if (filterText.isEmpty()) {
                String errMessage = getString(R.string.err_mandatory_field);
                binding.editText.setError(errMessage);
            } else {
                // favoriteId is null for sheets built by newAddInstance.
                listener.onTitleSaved(filterText, getFavoriteId());
                dismiss();
            }
            // Returned even on error, so the action counts as handled and the default editor
            // handling is skipped.
            return true;
        }
        return false;
    }

    /**
     * creates a new favorite bottom sheet with given title value. Call this while adding a new
     * favorite.
     * @param defaultValue target value
     * @return new favorite instance with given default value
     */
    public static FavoriteTitleBottomSheet newAddInstance(String defaultValue) {
        FavoriteTitleBottomSheet fragment = new FavoriteTitleBottomSheet();
        Bundle args = new Bundle();
        args.putString("DEFAULT_VALUE", defaultValue);
        args.putBoolean("IS_ADD_NEW", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * creates a new favorite bottom sheet with given value and id. Call this while editing an
     * existing favorite.
     * @param defaultValue target value
     * @param favoriteId current favorite id
     * @return edit favorite instance with given default value and id
     */
    public static FavoriteTitleBottomSheet newEditInstance(String defaultValue, String favoriteId) {
        FavoriteTitleBottomSheet fragment = new FavoriteTitleBottomSheet();
        Bundle args = new Bundle();
        args.putString("DEFAULT_VALUE", defaultValue);
        args.putString("FAVORITE_ID", favoriteId);
        args.putBoolean("IS_ADD_NEW", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This method returns bundle argument
     */
    private Bundle getArgs() {
        // Throws IllegalStateException when the sheet was not built by newAddInstance or
        // newEditInstance.
        return requireArguments();
    }

    /**
     * This method returns default value from the bundle argument
     */
    private String getDefaultValue() {
        return getArgs().getString("DEFAULT_VALUE");
    }

    /**
     * This method returns favorite id from the bundle argument
     */
    private String getFavoriteId() {
        return getArgs().getString("FAVORITE_ID");
    }

    /**
     * This method returns boolean value from the bundle to indicate the bottom sheet title view
     * between [save item name] and [edit item name]
     */
    private boolean isAddNew() {
        // Defaults to false when the key is missing.
        return getArgs().getBoolean("IS_ADD_NEW");
    }

    /**
     * Implemented by the host to receive the saved title.
     */
    public interface FavoriteTitleListener {
        void onTitleSaved(String title, String favoriteId);
    }
}
