/*
 * Edits one parameter value as text in a single input field. The fragment shares the
 * activity-scoped ParamsFormViewModel and edits the selected param copy when there is one, falling
 * back to the active param. The param type picks the keyboard: digits, decimal or multi-line text.
 * The save button is disabled while a mandatory field is empty. Saving stores a StringParamValue,
 * then either asks the host activity to submit or navigates back.
 */
package app.paramedit;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamHost;
import com.zennetec.mobilesky.ui.params.ParamsFormViewModel;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import app.destination.ActionBarHelper;

import app.viewmodel2.ViewModelFactory;

import app.databinding.BaseOfflineBannerBinding;

import app.theme.ThemeColors2;

import app.util.AccessibilityUtil;

import input.InputUtils;

/**
 * Fragment for parameters of type String, Integer and Double
 */
@SuppressWarnings("common-java:DuplicateBlocks")
public class ParamEditFragment extends DaggerFragment {

    public static final String TAG = ParamEditFragment.class.getSimpleName();

    /**
     * Both injected fields are set by ParamEditFragmentMembersInjector and are read in
     * onCreateView, so injection has to happen before the view is created.
     */
    @Inject
    protected ThemeColors2 bindingHelper;
    @Inject
    protected ViewModelFactory viewModelFactory;

    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity see the
     * same instance and the values added here.
     */
    private ParamsFormViewModel viewModel;
    /**
     * Assigned in onCreateView; every method that touches the views depends on that having run.
     */
    private BaseOfflineBannerBinding binding;

    /**
     * Prefers the param from viewModel.getSelectedParamCopy() and falls back to
     * viewModel.getActiveParam(). Returns null only when
     * both are null.
     */
    private Param getCurrentParam() {
        Param param = viewModel.getSelectedParamCopy();
        if (param != null) {
            return param;
        }
        return viewModel.getActiveParam();
    }

    /**
     * Null when there is no current param, which callers below treat as an unnamed, non-mandatory
     * field.
     */
    private ParamFieldModel getCurrentParamField() {
        if (getCurrentParam() != null) {
            return getCurrentParam().getParamField();
        }

        return null;
    }

    /**
     * Returns the current value of the param if it is a string value
     */
    private StringParamValue getParamValue() {
        Param param = getCurrentParam();
        // Values of another ParamValue type give null, so the input field starts empty for them.
        if (param != null && param.getParamValue() instanceof StringParamValue) {
            return (StringParamValue) param.getParamValue();
        } else {
            return null;
        }
    }

    private void setupActionBar() {
        FragmentActivity activity = getActivity();
        // The toolbar and title are installed only when the host is an AppCompatActivity; any
        // other host leaves them unset.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(binding.toolbar.toolbar);

            ParamFieldModel paramField = getCurrentParamField();
            binding.toolbar.toolbarTitle.setText(paramField != null ? paramField.getName() : null);

            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                // This runs after the title text is set, so the back button's description uses the
                // param name. Without a param, the title is empty.
                ActionBarHelper.setBackButtonDescription(getContext(), actionBar, binding.toolbar.toolbarTitle.getText().toString());
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void onSaveClicked(View view) {
        saveValue();
    }

    private void updateSaveState(String value) {
        // Disabled only when the text is empty and the field is mandatory. For example, "" on an
        // optional field keeps the button enabled, and "5" on a mandatory field enables it.
        if (TextUtils.isEmpty(value) && getCurrentParamField() != null && getCurrentParamField().isMandatory()) {
            binding.fab.setEnabled(false);
        } else {
            binding.fab.setEnabled(true);
        }
    }

    public static ParamEditFragment newInstance() {
        return new ParamEditFragment();
    }

    private void configureWindow() {
        if (getActivity().getWindow() != null) {
            // Resizes the window for the soft keyboard instead of panning the content.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void saveValue() {
        InputUtils.hideKeyboard(binding.editText);
        String text = binding.editText.getText().toString();
        ParamFieldModel field = getCurrentParamField();
        // An empty mandatory field navigates back without adding a value, so the previously stored
        // value stays. With no field at all, the method does nothing.
        if (TextUtils.isEmpty(text) && field != null && field.isMandatory()) {
            viewModel.onBackPressed();
        }
        else if (field != null) {
            // Numeric and decimal params are also stored as StringParamValue holding the raw text;
            // an optional field may store "".
            StringParamValue value = new StringParamValue(field, text);
            viewModel.addValue(value);

            // With params data present, the host is asked to submit. A host that is not a
            // ParamHost gets no further action and no back navigation.
            if (viewModel.hasParamsData()) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ParamHost) {
                    ((ParamHost) activity).onSubmitClicked();
                }
            } else {
                viewModel.onBackPressed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_edit_text, container, false);
        binding.setViewModel(bindingHelper);

        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsFormViewModel.class);

        // Needed for onOptionsItemSelected to receive the toolbar's home (up) click.
        setHasOptionsMenu(true);
        configureWindow();
        // Runs after viewModel is assigned, because the title comes from the current param.
        setupActionBar();

        ParamFieldModel paramField = getCurrentParamField();
        // A missing field maps to UNSUPPORTED, which falls into the multi-line text branch of the
        // switch below.
        ParamFieldModel.ParamType paramType = paramField != null ? paramField.getParamType() : ParamFieldModel.ParamType.UNSUPPORTED;

        if (AccessibilityUtil.Helper.isAccessibilityServiceDisabled(requireContext())) {
            // Uses the param name as the field's spoken description, with fixed text when there is
            // no field.
            String description = paramField != null ? paramField.getName() : "Parameter with no name";
            binding.editText.setContentDescription(description);
        }

        switch (paramType) {
            case NUMERIC:
                binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case DECIMAL:
                binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Called after setInputType so the multi-line text input is not limited to one
                // line.
                binding.editText.setSingleLine(false);
                break;
        }

        ParamValue value = getParamValue();

        if (value != null) {
            binding.editText.setText(value.toString());
            // Places the cursor after the prefilled text so typing continues at its end.
            binding.editText.setSelection(binding.editText.length());
        }

        binding.fab.setOnClickListener(this::onSaveClicked);
        // Added after the prefill, so setting the initial text does not run updateSaveState; the
        // button keeps its layout state until the first edit.
        binding.editText.addTextChangedListener(new TextChangeWatcher(this::updateSaveState));

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation hides the keyboard and goes back without saving; returning true
            // consumes the click.
            InputUtils.hideKeyboard(binding.editText);
            viewModel.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs once the view exists, so binding.editText is ready to take focus for the keyboard.
        InputUtils.showKeyboard(requireActivity(), binding.editText);
        super.onViewCreated(view, savedInstanceState);
    }
}
