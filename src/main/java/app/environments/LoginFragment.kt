package app.environments

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.LoginFragmentBinding
import app.util.isVisible
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.mobilesky.utils.TextChangeWatcher
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Fragment allows users to enter their corporate email address
 * and looks up the environments linked to it.
 */
class LoginFragment : DaggerFragment() {

    /**
     * Data binding of the fragment view
     */
    private lateinit var binding: LoginFragmentBinding

    /**
     * Login view model shared with the activity
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * Provider for the view model
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reports environment lookup errors
     */
    @Inject
    lateinit var environmentErrorHandler: LoginErrorReporter

    /**
     * Network availability checker
     */
    @Inject
    lateinit var networkHelper: NetworkHelper

    /**
     * Hosting activity that receives the found environment
     */
    private lateinit var controller: EnvironmentListener

    /**
     * The host must implement EnvironmentListener, otherwise attaching throws, so controller is
     * always set before any state is handled.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EnvironmentListener) {
            controller = context
        } else {
            throw ClassCastException("EnvironmentController is not found")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is non-null here because onCreate follows onAttach.
        lockOrientation()
        /* Shared viewModel */
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LoginViewModel::class.java)
        // LiveData delivers only once the fragment is started, which comes after onCreateView, so
        // binding is set by the time handleState runs.
        viewModel.getState().observe(this, Observer { handleState(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model was obtained in onCreate, so it can be bound right away.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lightstep_login, container, false,
        )
        binding.signInViewModel = viewModel
        bindListeners()
        // Listeners are bound first so that filling in the saved email also goes through the text
        // watcher and updates the submit state.
        updateEmailField()
        // With this section hidden, a submit sends no subdomain URL.
        hideAirSubdomainSection()
        return binding.root
    }

    /**
     * Bind listeners to the email field and the submit button
     */

    private fun bindListeners() {
        binding.airEmailAddress.addTextChangedListener(TextChangeWatcher {
            onEmailTextChanged(it)
        })
        binding.signInButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * Fill the email field with the saved email address
     */

    private fun updateEmailField() {
        viewModel.savedEmailId.let {
            if (it.isNotBlank()) binding.airEmailAddress.setText(it)
        }
    }

    /**
     * Hide the Air subdomain section
     */

    private fun hideAirSubdomainSection() {
        binding.airSubdomainSection.visibility = View.GONE
    }

    /**
     * Lock screen orientation to portrait
     */

    private fun lockOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Check if login button can be activated [Submit]
     * @param emailText - Entered Email
     */
    private fun onEmailTextChanged(emailText: String) {
        // Trimmed so that leading or trailing spaces do not fail validation. getEnteredEmail trims
        // the same way, so the text that was validated is the text that gets submitted.
        viewModel.isValidEmail(emailText.trim()).apply { viewModel.setEmailValid(this) }
    }

    /**
     * On submit button clicked listener
     * @param view clicked view
     */
    private fun onSubmitClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {

        /* Check if the user has entered Air Subdomain*/
        if (binding.airSubdomainSection.isVisible()) {
            // Reached only while the subdomain section is visible, which it is not after
            // onCreateView.
            viewModel.submitEmail(getEnteredEmail(), viewModel.getNormalizedSubdomainUrl())
        } else {
            viewModel.submitEmail(getEnteredEmail())
        }
    }

    /**
     * Returns the trimmed email entered by the user
     */
    private fun getEnteredEmail(): String {
        return binding.airEmailAddress.text.toString().trim()
    }

    /**
     * Hide progress bar
     */
    private fun hideProgressBar() {
        binding.progressCircular.visibility = View.GONE
    }

    /**
     * Handle changes of the fragment state
     * @param state current state to apply
     */
    private fun handleState(state: LoginState) {
        when (state) {
            is LoginState.Idle -> showProgressBar()
            is LoginState.SingleSubdomainFetched -> {
                hideProgressBar()
                navigateToEnvironment(state.subdomain)
            }

            is LoginState.MultipleSubdomainsFetched -> {
                // The list was already stored in the repository by the view model; no navigation
                // happens here.
                hideProgressBar()
            }

            is LoginState.OnError -> {
                hideProgressBar()
                showError(state)
            }
        }
    }

    private fun showProgressBar() {
        binding.progressCircular.visibility = View.VISIBLE
    }

    /**
     * Display environment error based on provided exception
     * @param state state of fragment view representing error
     */
    private fun showError(state: LoginState.OnError) {
        // Order matters. An empty result always gets the no-account warning. An offline device
        // gets the network message before the throwable is looked at. The default error covers
        // failures that have no throwable.
        if (state.noInstancesFound) {
            SnackbarAlerts.createWarningAlert(getString(R.string.air_no_account_found))
                .show(binding.root)
        } else if (!networkHelper.isNetworkAvailable(requireContext())) {
            SnackbarAlerts.createErrorAlert(getString(R.string.settings_notification_network_error))
                .show(binding.root)
        } else if (state.throwable != null) {
            environmentErrorHandler.handleError(
                throwable = state.throwable,
                view = binding.root,
                fragmentManager = parentFragmentManager,
            )
        } else {
            environmentErrorHandler.showDefaultError(
                view = binding.root,
                fragmentManager = parentFragmentManager,
            )
        }
    }

    /**
     * Pass the fetched subdomain on to the environment controller
     * @param email subdomain and emailSysId associated to be embedded along actual switch
     */
    private fun navigateToEnvironment(email: SubdomainLinkedToEmail) {
        // Only the name, host and emailSysId come from the lookup; the other fields are fixed
        // here.
        controller.onPreAuthSuccess(
            EnvironmentModel(
                email.subdomainName,
                email.subdomainUrl,
                "",
                false,
                "",
                email.emailSysId,
            ),
            null,
        )
    }

    companion object {

        /**
         * @return new fragment instance
         */
        fun newInstance(): LoginFragment = LoginFragment()
    }
}
