/*
 * Shows a bottom-sheet text field that edits one string parameter and reports the trimmed value to
 * a ParamValueListener. newInstance packs the field id, title, hint, default value and two flags
 * into the arguments bundle, and private getters read them back. onCreateView binds those values
 * into the layout and handles the keyboard action. A mandatory field left empty shows an error and
 * the sheet stays open. Otherwise the value is sent as a StringParamValue keyed by the field id,
 * and the sheet dismisses.
 */
package app.document;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.params.ParamValueListener;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import app.destination.BaseBottomSheetFragment;

import app.databinding.TextFieldBinding;

public class TextFieldDialogFragment extends BaseBottomSheetFragment {

    private ParamValueListener listener;

    private String getTitle() {
        return getArgs().getString("title");
    }

    private String getDefaultValue() {
        return getArgs().getString("default_value");
    }

    private String getHint() {
        return getArgs().getString("hint");
    }

    private boolean isMandatory() {
        return getArgs().getBoolean("is_mandatory");
    }

    private boolean isSingleLine() {
        return getArgs().getBoolean("is_single_line");
    }

    private String getParamFieldId() {
        return getArgs().getString("param_field_id");
    }

    public static TextFieldDialogFragment newInstance(String paramFieldId, String title, String hint,
                                                      String defaultValue, boolean isMandatory, boolean isSingleLine) {
        // Creating the fragment here is required, because every getter reads the bundle through
        // requireArguments, which throws when no arguments were set.
        TextFieldDialogFragment fragment = new TextFieldDialogFragment();
        Bundle args = new Bundle();
        args.putString("param_field_id", paramFieldId);
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("default_value", defaultValue);
        args.putBoolean("is_mandatory", isMandatory);
        args.putBoolean("is_single_line", isSingleLine);
        fragment.setArguments(args);
        return fragment;
    }

    private Bundle getArgs() {
        return requireArguments();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        final Fragment parent = getParentFragment();

        // The parent fragment is preferred over the host. With neither implementing
        // ParamValueListener, attaching throws.
        if (parent instanceof ParamValueListener) {
            listener = (ParamValueListener) parent;
        } else if (context instanceof ParamValueListener) {
            listener = (ParamValueListener) context;
        } else {
            throw new RuntimeException(ParamValueListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.KeyboardFriendlyAdjustBottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        final TextFieldBinding binding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_modal_text_field,
            container,
            false);

        // Bundles the display values into one object for the data-bound layout; the mandatory flag
        // and field id stay outside it and are used only by the action handler.
        final TextFieldArgs args = new TextFieldArgs(getTitle(), getHint(), getDefaultValue(), isSingleLine());

        binding.setFieldArgs(args);

        boolean isMandatory = isMandatory();
        final String mandatoryError = getString(R.string.err_mandatory_field);

        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            // Masking with 0xFF keeps the IME action bits; any action other than unspecified
            // submits, while a zero action returns false and is not consumed.
            if ((actionId & 0xFF) != 0) {

                // Surrounding whitespace is dropped, so an input of only spaces counts as empty.
                final String newValue = v.getText().toString().trim();

                // An empty mandatory value sets an error on the field and keeps the sheet open,
                // yet still consumes the action.
                if (newValue.isEmpty() && isMandatory) {
                    binding.input.setError(mandatoryError);
                } else {
                    if (listener != null)
                        listener.onParamValueChanged(new StringParamValue(getParamFieldId(), newValue));

                    this.dismiss();
                }

                return true;
            }

            return false;
        });

        if (args.defaultValue != null) {
            // Pending bindings are flushed so the input already holds its bound text; the cursor
            // then goes to the end, e.g. index 3 for a default of "abc".
            binding.executePendingBindings();
            binding.input.setSelection(args.defaultValue.length());
        }

        return binding.getRoot();
    }

    /**
     * Immutable holder of the values shown by the data-bound text field layout.
     */
    public static class TextFieldArgs {

        public final String title;
        public final String hint;
        public final String defaultValue;
        public final boolean singleLine;

        TextFieldArgs(String title, String hint, String defaultValue, boolean singleLine) {
            this.title = title;
            this.hint = hint;
            this.defaultValue = defaultValue;
            this.singleLine = singleLine;
        }
    }
}
