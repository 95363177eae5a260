/*
 * Hosts a parameter form screen that is driven by ParameterViewModel. onCreate sets the layout and
 * applies screen protection to the window, then obtains the view model and subscribes to it.
 * Screen-mode emissions pick the fragment through FragmentSwitcher, and close requests end the
 * activity. A completed action either resets the form in place or finishes with RESULT_OK and an
 * alert intent from AlertIntentHelper. The companion builds two kinds of launch intent: a fresh
 * one with every argument bundled under a cache key, or an outbox one that carries only the outbox
 * id.
 */
package com.zennetec.mobilesky.parameter

import app.actions.RedirectDialogFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.wrapBundle
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import dagger.android.support.DaggerAppCompatActivity
import app.destination.AlertIntentHelper
import javax.inject.Inject
import org.parceler.Parcels
import app.di.FragmentSwitcher
import app.di.ParameterViewModel
import app.viewmodel2.ViewModelFactory
import javax.inject.Provider

class ParameterActivity : DaggerAppCompatActivity(), RedirectDialogFragment.RedirectListener {
    /**
     * Assigned in initViewModel during onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ParameterViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var offlineSnackbarObserver: OfflineSnackbarLifecycleObserver

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    /**
     * Wrapped in a Provider, so the tracker is only resolved through get() when a redirection is
     * accepted.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    /**
     * Shows the fragment for each screen mode, and is cleared before every finish or in-place
     * reset.
     */
    @Inject
    lateinit var parameterActivityFragmentManager: FragmentSwitcher

    /*
    Setup Observers
     */
    private fun observeViewModel() {
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed;
        // each emitted mode replaces the shown fragment.
        viewModel.getScreenMode().observe(this) {
            //Switch Fragment based on Mode
            parameterActivityFragmentManager.showFragment(it)
        }
        // The emitted flag may be null, so it is passed on as Boolean?.
        viewModel.getCloseRequested().observe(this) { isDataPopulated ->
            finishWithResult(isDataPopulated)
        }
    }

    /**
     * Finishes the screen, adding a progress-saved alert when data was populated
     */
    private fun finishWithResult(isDataPopulated: Boolean?) {
        // Comparing with true makes null behave like false; in that case no result is set and the
        // caller gets RESULT_CANCELED unless an earlier result was set.
        if (isDataPopulated == true) {
            // One info alert with no title; the remaining intent arguments are all false or null.
            setResult(
                Activity.RESULT_OK,
                AlertIntentHelper.createIntent(
                    listOf(
                        AlertModel(
                            null,
                            getString(R.string.parameter_screen_progress_saved),
                            AlertModel.AlertType.info
                        )
                    ),
                    false,
                    null,
                    null,
                    false
                )
            )
        }
        parameterActivityFragmentManager.clearFragments()
        finish()
    }

    private fun initViewModel() {
        // Using the activity's ViewModelStore returns the same view model instance after a
        // configuration change.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
            ParameterViewModel::class.java
        )
    }

    /**
     * Only records the confirmation in analytics; nothing is navigated here.
     */
    override fun onRedirectionAccepted(action: String?, label: String?) {
        appseeAnalyticsTracker.get().trackConfirmationAction(action, label)
    }

    /*
    Resets the form when the view model asks for it,
    otherwise finishes the screen with the given alerts
     */
    fun onActionCompleted(
        alerts: List<AlertModel>,
        isVoiceVerificationRequired: Boolean,
        selectedOutputMode: DestinationScreen?,
        redirection: Redirection?,
        dismissDestinationScreen: Boolean
    ) {
        // Null counts as no reset. The reset branch returns early, so the alerts are dropped, no
        // result is set, the document is not cleared and the activity stays open.
        if (viewModel.getResetAfterSubmit() == true) {
            parameterActivityFragmentManager.clearFragments()
            viewModel.resetAfterSubmitIfNeeded()
            return
        }
        // All arguments are forwarded unchanged into the result intent.
        setResult(
            Activity.RESULT_OK,
            AlertIntentHelper.createIntent(
                alerts,
                isVoiceVerificationRequired,
                selectedOutputMode,
                redirection,
                dismissDestinationScreen
            )
        )
        // Document, then fragments, then finish: the screen's state is released before the
        // activity closes.
        viewModel.clearDocument()
        parameterActivityFragmentManager.clearFragments()
        finish()
    }

    /**
     * The action may be null; handling is left entirely to the view model.
     */
    override fun onActionConfirmed(action: ActionManager.WriteBackAction?) {
        viewModel.submitWriteBack(action)
    }

    /**
     * super.onBackPressed is not called, so back never finishes the activity directly; closing
     * only happens if the view model signals it through getCloseRequested.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parameter)
        securityPolicy.applyScreenProtection(window)
        // Must run before observeViewModel, which reads the lateinit viewModel.
        initViewModel()
        observeViewModel()
    }


    /*
    Types of Valid Intents:
    1.) Created for the 1st Time -- No Outbox Id
    2.) Triggered from Outbox -- Outbox Id Required
     */
    companion object {
        /**
         * JvmStatic lets Java callers use ParameterActivity.createIntent without the Companion
         * qualifier.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            redirection: Redirection,
            params: ParameterData?,
            previousDocumentId: String?,
            documentParamsValues: List<ParamValue<*>>?,
            buttonId: String?,
            documentId: String?,
            filterValues: List<ListParamFilterValue>?,
            selectedGroupId: String?
        ): Intent {
            val intent = Intent(context, ParameterActivity::class.java)
            val bundle = Bundle()
            // The keys are string literals, so the reading side has to use exactly the same
            // strings; nullable arguments are stored as they come.
            bundle.putParcelable(
                "action_model",
                Parcels.wrap(redirection)
            )
            bundle.putParcelable(
                "parameter_document_params_value",
                ParamValue.wrapParcelList(documentParamsValues)
            )
            bundle.putParcelable(
                "parameter_data",
                Parcels.wrap(params)
            )
            bundle.putString(
                "parameter_previous_document_id",
                previousDocumentId
            )
            bundle.putString(
                "parameter_button_id",
                buttonId
            )
            bundle.putString(
                "document_id",
                documentId
            )
            bundle.putString("selected_group_id", selectedGroupId)
            bundle.putParcelable(
                "filter_values",
                ParamValue.wrapParcelList(filterValues)
            )
            // The bundle is not placed in the extras directly but passed through wrapBundle with a
            // cache key.
            intent.putExtras(
                bundle.wrapBundle(
                    "parameter_screen_bundle_cache_key"
                )
            )
            return intent
        }

        /**
         * Carries only outboxItem.id.id under "outbox_id"; none of the fresh-launch keys are set.
         */
        fun buildOutboxIntent(context: Context, outboxItem: OutboxItem): Intent {
            return Intent(
                context,
                ParameterActivity::class.java
            ).apply {
                putExtra("outbox_id", outboxItem.id.id)
            }

        }
    }
}
