/*
 * Shows a settings screen whose switch reflects and saves the user's analytics consent. On view
 * creation it binds the theme and view model, sets up the toolbar, then loads the consent
 * requirements while a loading layout is visible. When that load ends, with or without success, it
 * sets the switch, attaches the save listener, hides the loading layout and subscribes to tracker
 * streams chosen by the release family. Those streams either reveal the consent controls or, when
 * tracking is disabled, show a toast and leave the screen. The switch listener is always detached
 * while the code sets the switch itself, so only user taps call saveConsent, and onDestroyView
 * disposes all three subscriptions.
 */
package app.analytics.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences
import com.zennetec.sdk.properties.PropertiesEvent
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import app.databinding.BannerSettingsBinding
import app.data2.SdkManager
import app.data2.ReleaseFamily
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

class AppseeSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var themeColors: ThemeColors2

    /**
     * Every read goes through get(), so each method reads the tracker's current values at call
     * time.
     */
    @Inject
    lateinit var appseeTrackerProvider: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var navigator: SdkManager

    /**
     * Decides whether consent requirements are loaded at all and which tracker streams are
     * subscribed afterwards.
     */
    @Inject
    lateinit var apiVersionProvider: Provider<ReleaseFamily>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: BannerSettingsBinding
    /**
     * Stays null until the load succeeds, and also when the load fails or is skipped;
     * updateConsentCheckbox then falls back to the stricter FULL-only rule.
     */
    private var consentRequirements: AppseeConsentRequirements? = null
    /**
     * Kept so onDestroyView can dispose it and no callback touches a binding whose view has been
     * torn down.
     */
    private var propertiesSubscription: Disposable? = null
    private var requirementsSubscription: Disposable? = null
    private var loadingSubscription: Disposable? = null
    private lateinit var viewModel: AnalyticsConsentViewModel

    companion object {
        @JvmStatic
        fun createScreen(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.APPSEE_SETTINGS, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appsee_settings, container, false)
        binding.setSettingsViewModel(themeColors)
        // Must run before setBannerState, because viewModel is lateinit and reading it earlier
        // would throw.
        setupViewModel()
        binding.setBannerState(viewModel)
        setupActionBar()
        // Starts only after the binding exists, because the load callbacks change the binding's
        // views.
        loadConsentRequirements()
        return binding.root
    }

    override fun onDestroyView() {
        propertiesSubscription?.takeIf { !it.isDisposed }?.dispose()
        requirementsSubscription?.takeIf { !it.isDisposed }?.dispose()
        loadingSubscription?.takeIf { !it.isDisposed }?.dispose()
        super.onDestroyView()
    }

    private fun setupActionBar() {
        (activity as AppCompatActivity?)?.let { activity ->
            setHasOptionsMenu(true)
            activity.setSupportActionBar(binding.contentLayout.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupViewModel() {
        // Scoped to this fragment's viewModelStore, so the same view model is returned each time
        // the view is recreated.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AnalyticsConsentViewModel::class.java)
        viewModel.setUpdateConsentListener(object : AnalyticsConsentViewModel.ConsentListener {
            override fun onConsentCancelled() {
                SnackbarAlerts.createWarningAlert(getString(R.string.err_analytics_has_been_disable))
                    .show(binding.root)
                activity?.onBackPressed()
            }

            override fun onConsentUpdated(isConsentGiven: Boolean) {
                showConsentUpdateError()
                // Re-reads the tracker after a save attempt so the switch shows the stored value
                // rather than the tapped one.
                refreshConsentUi()
            }
        })
    }

    override fun onResume() {
        refreshConsentUi()
        super.onResume()
    }

    private fun refreshConsentUi() {
        // The listener is replaced first so that setting isChecked cannot call saveConsent; for
        // example, moving the switch from false to true with the listener still bound would save
        // true without any user action.
        unbindCheckedListener()
        updateConsentCheckbox()
        bindCheckedListener()
    }

    private fun showConsentUpdateError() {
        SnackbarAlerts.createErrorAlert(getString(R.string.err_updating_analytics_consent_from_settings_tab))
            .show(binding.root)
    }

    private fun showAnalyticsDisabledAndExit() {
        // The toast and back navigation happen only while the fragment is visible, so a hidden
        // fragment never closes the screen.
        if (isVisible) {
            Toast.makeText(requireActivity(), R.string.analytics_is_now_disabled, Toast.LENGTH_LONG).show()
            requireActivity().onBackPressed()
        }
    }

    private fun subscribeForApiVersion() {
        // With no else branch, a release family in neither group gets no subscription; if both
        // flags were true, only the first branch would run.
        when {
            apiVersionProvider.get().isOrlandoParisGroup ->
                subscribeToProperties()
            apiVersionProvider.get().isNewYorkMadridGroup ->
                subscribeToRequirements()
        }
    }

    private fun subscribeToProperties() {
        propertiesSubscription = appseeTrackerProvider.get().propertiesFlow
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handlePropertiesUpdate, { Timber.e(it) })

        // This branch subscribes to both streams and overwrites requirementsSubscription, exactly
        // like subscribeToRequirements.
        requirementsSubscription = appseeTrackerProvider.get().getConsentStateFlow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyRequirements, { Timber.e(it) })
    }

    private fun subscribeToRequirements() {
        requirementsSubscription = appseeTrackerProvider.get().getConsentStateFlow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyRequirements, { Timber.e(it) })
    }

    private fun handlePropertiesUpdate(event: PropertiesEvent<AnalyticsPropertiesPreferences.AnalyticsProperty>) {
        event.updatedProperties.forEach {
            // Only the ANALYTICS_IS_ENABLED property matters here, and it is matched by name; any
            // other updated property is ignored.
            when (it.name) {
                AnalyticsPropertiesPreferences.AnalyticsProperty.ANALYTICS_IS_ENABLED.name -> applyTrackingState()
            }
        }
    }

    private fun applyRequirements(requirements: AppseeConsentRequirements) {
        if (requirements.isTrackingDisabled) {
            showAnalyticsDisabledAndExit()
        } else {
            showConsentContent()
        }
    }

    private fun applyTrackingState() {
        // Reads the tracker's current flag rather than any value carried by the event.
        if (!appseeTrackerProvider.get().isAnalyticsEnabled) {
            showAnalyticsDisabledAndExit()
        } else {
            showConsentContent()
        }
    }

    private fun showConsentContent() {
        binding.toggleSwitch.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        // INVISIBLE keeps the title's space in the layout, while the other views become visible.
        binding.titleText.visibility = View.INVISIBLE
    }

    private fun updateConsentCheckbox() {
        // Under NOTICE or NO_CONSENT_REQUIRED, an enabled tracker at NO_OPT shows as checked;
        // otherwise the switch is checked only when analytics is enabled at FULL. For example,
        // enabled with NO_OPT is checked under NOTICE but unchecked when consentRequirements is
        // null.
        with (appseeTrackerProvider.get()) {
            // Under notice or no-consent-required rules, NO_OPT also counts as opted in
            if (isAnalyticsEnabled &&
                (consentRequirements?.trackingConsent == AppseeConsentRequirements.Consent.NOTICE
                    || consentRequirements?.trackingConsent == AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED)) {
                if (getAnalyticsOpt() == AnalyticsOptLevel.NO_OPT) {
                    binding.toggleSwitch.isChecked = true
                } else {
                    // isAnalyticsEnabled is already true in this branch, so the result here
                    // depends only on whether the opt level is FULL.
                    binding.toggleSwitch.isChecked = isAnalyticsEnabled && getAnalyticsOpt() == AnalyticsOptLevel.FULL
                }
            } else {
                binding.toggleSwitch.isChecked = isAnalyticsEnabled && getAnalyticsOpt() == AnalyticsOptLevel.FULL
            }
        }
    }

    private fun bindCheckedListener() {
        // When isOnline() is false no listener is attached, so the user can flip the switch
        // without anything being saved.
        if (viewModel.isOnline()) {
            binding.toggleSwitch.setOnCheckedChangeListener { _, b ->
                viewModel.saveConsent(b)
            }
        }
    }

    private fun unbindCheckedListener() {
        // An empty lambda is used to detach the listener, so toggling the switch from code does
        // nothing.
        binding.toggleSwitch.setOnCheckedChangeListener { _, _ -> }
    }

    private fun loadConsentRequirements() {
        // For this group the load is skipped, so onLoadFinished never runs: the loading layout is
        // not shown and no tracker stream is subscribed, and the switch is set only by
        // refreshConsentUi.
        if (apiVersionProvider.get().isSanDiegoTokyoGroup)
            return
        val appseeTracker = appseeTrackerProvider.get()
        loadingSubscription = appseeTracker.getConsentRequirements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }.doAfterTerminate {
                onLoadFinished()
            }.subscribe(
                { requirements -> consentRequirements = requirements },
                { throwable ->
                    Timber.e(throwable, "Unable to fetch consent requirements")
                }
            )
    }

    private fun onLoadFinished() {
        // The switch is set before the listener is bound, so the initial value is not saved back.
        updateConsentCheckbox()
        bindCheckedListener()
        binding.actionLayout.visibility = View.GONE
        // Streams are subscribed only after requirements have loaded, so their first callbacks
        // find consentRequirements already settled.
        subscribeForApiVersion()
    }

    private fun showLoading() {
        binding.actionLayout.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A fragment shown again after being hidden re-syncs the switch, just as it does in
        // onResume.
        if (!hidden) {
            refreshConsentUi()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
