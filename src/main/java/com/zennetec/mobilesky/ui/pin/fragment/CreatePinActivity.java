/*
 * Runs the two-step create-or-change PIN flow on top of CreatePinViewModel and returns RESULT_OK
 * once a PIN is saved. The launch mode is stored in the intent as an enum ordinal and read back by
 * getMode; it picks the title and description texts and whether back may leave the screen.
 * View-model state events update the labels and, on PIN_CREATED, finish the activity. Back first
 * steps from the second entry back to the first before it may close the screen.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;

import app.databinding.GlobalSearchResults;
import app.theme.ThemeColors2;
import dagger.android.support.DaggerAppCompatActivity;

public class CreatePinActivity extends DaggerAppCompatActivity {

    ViewModelProvider.Factory viewModelFactory;

    SecurityPolicy securityPolicy;
    ThemedActivityHelper themeHelper;
    ThemeColors2 themeProvider;


    private CreatePinViewModel viewModel;
    private GlobalSearchResults binding;

    /**
     * Chooses texts from the state and the launch mode: CREATE_NEW always shows the create
     * description, CHANGE_PIN shows none, and a mismatch shows the not-matching text in the
     * critical color.
     */
    private void updateLabels(CreatePinViewModel.CreatePinState state) {
        if (state == null) return;

        switch (state) {
            case FIRST_PIN:
                switch (getMode()) {
                    case CREATE_NEW:
                        binding.titleText.setText(R.string.pin_create_new);
                        binding.descriptionText.setText(R.string.pin_create_description);
                        binding.descriptionText.setTextColor(getResources().getColor(R.color.neutral_12));
                        break;
                    case CHANGE_PIN:
                        binding.titleText.setText(R.string.pin_change);
                        // Setting null removes any description left over from a mismatch.
                        binding.descriptionText.setText(null);
                        break;
                }
                break;
            case SECOND_PIN:
                // The title is the same in both modes; only the description depends on the mode.
                binding.titleText.setText(R.string.pin_reenter);
                switch (getMode()) {
                    case CREATE_NEW:
                        binding.descriptionText.setText(R.string.pin_create_description);
                        binding.descriptionText.setTextColor(getResources().getColor(R.color.neutral_12));
                        break;
                    case CHANGE_PIN:
                        binding.descriptionText.setText(null);
                        break;
                }
                break;
            case PIN_NOT_EQUALS:
                switch (getMode()) {
                    case CREATE_NEW:
                        binding.titleText.setText(R.string.pin_create_new);
                        break;
                    case CHANGE_PIN:
                        binding.titleText.setText(R.string.pin_change);
                        break;
                }
                // Shown after a mismatch, when the view model has already returned to the first
                // entry with an empty buffer.
                binding.descriptionText.setText(R.string.pin_create_not_match);
                binding.descriptionText.setTextColor(getResources().getColor(com.zennetec.nowchat.R.color.critical_3));
                break;

        }
    }

    public enum CreatePinMode {
        CREATE_NEW,
        CHANGE_PIN
    }

    /**
     * Stores the mode as its ordinal, so getMode must map it back with the same enum order.
     */
    public static Intent createIntent(Context context, CreatePinMode createPinMode) {
        Intent intent = new Intent(context, CreatePinActivity.class);
        intent.putExtra("intentType", createPinMode.ordinal());
        return intent;
    }

    private CreatePinMode getMode() {
        // A missing extra means CREATE_NEW. The value indexes values() directly, so reordering
        // CreatePinMode changes the meaning of intents, and an index out of range throws.
        int modeIdx = getIntent().getIntExtra("intentType", CreatePinMode.CREATE_NEW.ordinal());
        return CreatePinMode.values()[modeIdx];
    }

    private void setUpViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(CreatePinViewModel.class);
        // Only a PIN change may be left with back; a new PIN must be completed or cancelled. This
        // replaces the false set in the view model's constructor.
        viewModel.setBackAllowed(getMode() == CreatePinMode.CHANGE_PIN);
        viewModel.getStateLiveData().observe(this, this::handleState);
    }

    private void handleState(CreatePinViewModel.CreatePinState state) {
        if (state == null) return;

        // Labels are refreshed for every state before any state-specific action runs.
        updateLabels(state);

        switch (state) {
            case PIN_CREATED:
                // PIN_CREATED is the only state that closes the screen; the other states only
                // change labels.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Starts without expecting a result, as the SSO reset paths do for CHANGE_PIN.
     */
    public static void start(Context context, CreatePinMode createPinMode) {
        Intent intent = createIntent(context, createPinMode);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, CreatePinMode createPinMode, int requestId) {
        Intent intent = createIntent(context, createPinMode);
        context.startActivityForResult(intent, requestId);
    }

    public static void startForResultFromFragment(Fragment fragment, CreatePinMode createPinMode, int requestId) {
        Intent intent = createIntent(fragment.getContext(), createPinMode);
        fragment.startActivityForResult(intent, requestId);
    }

    /**
     * The new-task flag is needed when the context is not an activity.
     */
    public static void startNewTask(Context context, CreatePinMode createPinMode) {
        Intent intent = createIntent(context, createPinMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // In SECOND_PIN or PIN_NOT_EQUALS, back returns to the first entry and is consumed here.
        if (viewModel.resetPinEntry()) return;
        // can be disabled when generating new PIN
        if (viewModel.isBackAllowed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the binding below receives it.
        setUpViewModel();
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_create);
        binding.setViewModel(viewModel);
        binding.setThemeColors(themeProvider);
        binding.setLifecycleOwner(this);
        binding.pinKeyboard.setListener(viewModel);
        binding.pinIndicator.setColors(themeProvider.getColors());
        // Cancel always finishes with RESULT_CANCELED, whether or not back is allowed.
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

}
