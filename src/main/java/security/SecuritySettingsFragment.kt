/*
 * Shows the security settings screen and turns taps on the PIN toggle and change-PIN rows into PIN
 * activities started for a result. Each start carries a request code from RequestCode.
 * onActivityResult maps that code back and then shows a message, updates PinViewModel, or starts a
 * second activity. This chaining ensures that, when a PIN is stored, it is verified before it is
 * changed or disabled. viewModel and binding are set in onCreateView and must exist before any
 * click or result is handled.
 */
package security

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SecuritySettingsBinding
import app.theme.ThemeColors
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.pin.PinViewModel
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SecuritySettingsFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var themedActivityHelper: ThemedActivityHelper

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PinViewModel

    lateinit var binding: SecuritySettingsBinding

    /**
     * The enum's number is what comes back as requestCode in onActivityResult, where fromCode
     * turns it back into the enum.
     */
    private fun launchVerifyPin(requestCode: RequestCode) {
        AuthPinActivity.startForResultFromFragment(this, false, requestCode.code)
    }

    /**
     * Used both for changing a PIN and for creating one when enabling the feature. Only the
     * request code tells the two apart when the result returns.
     */
    private fun launchCreatePin(requestCode: RequestCode) {
        CreatePinActivity.startForResultFromFragment(
            this,
            CreatePinActivity.CreatePinMode.CHANGE_PIN,
            requestCode.code)
    }

    /**
     * If the feature is on and a PIN is stored, this becomes verify then disable. If it is on with
     * no PIN, it is disabled at once. If it is off, PIN creation starts, and the feature is
     * enabled only when creation returns RESULT_OK.
     */
    private fun onSecurityPinClick() {
        if (viewModel.isPinEnabled()) {
            // An existing PIN has to be verified before it can be turned off
            if (viewModel.hasPin()) {
                launchVerifyPin(RequestCode.REQUEST_VERIFY_THEN_DISABLE_PIN)
            } else {
                viewModel.disablePin()
            }
        } else {
            launchCreatePin(RequestCode.REQUEST_CREATE_REQUIRED_PIN)
        }
    }

    /**
     * With a stored PIN this takes two round trips: verify (444), then create (333). Only the
     * second one shows the saved message.
     */
    private fun onChangePinClick() {
        // An existing PIN has to be verified before it can be changed
        if (viewModel.hasPin()) {
            launchVerifyPin(RequestCode.REQUEST_VERIFY_THEN_CHANGE_PIN)
        } else {
            launchCreatePin(RequestCode.REQUEST_CHANGE_PIN)
        }
    }

    private fun setupToolbar() {
        // Without this, the fragment does not receive onOptionsItemSelected for the up arrow.
        setHasOptionsMenu(true)
        // The cast is to a nullable type, so a fragment with no activity skips toolbar setup.
        val actionBar = activity as AppCompatActivity?
        if (actionBar != null) {
            actionBar.setSupportActionBar(binding.toolbarLayout.toolbar)
            binding.toolbarLayout.toolbarTitle.setText(R.string.title_security_settings)
            val ab = actionBar.supportActionBar
            ab?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showMessage(@StringRes messageResId: Int) {
        SnackbarBuilder.makeLong(messageResId).show(binding.root)
    }

    /**
     * Codes must stay distinct because fromCode returns the first match. An unknown code gives
     * null.
     */
    private enum class RequestCode( val code: Int) {
        REQUEST_CHANGE_PIN(333),
        REQUEST_VERIFY_THEN_CHANGE_PIN(444),
        REQUEST_CREATE_REQUIRED_PIN(555),
        REQUEST_VERIFY_THEN_DISABLE_PIN(666);

        companion object {
            fun fromCode(code: Int) = RequestCode.values().find { it.code == code }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var finishHandlingResult = false

        // Cancelled or failed results change nothing here and are passed to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            when (RequestCode.fromCode(requestCode)) {
                RequestCode.REQUEST_CHANGE_PIN -> {
                    finishHandlingResult = true
                    showMessage(R.string.pin_code_saved)
                }
                RequestCode.REQUEST_VERIFY_THEN_CHANGE_PIN -> {
                    finishHandlingResult = true
                    // A successful verification chains straight into creation, so the final result
                    // arrives under REQUEST_CHANGE_PIN (333).
                    launchCreatePin(RequestCode.REQUEST_CHANGE_PIN)
                }
                RequestCode.REQUEST_CREATE_REQUIRED_PIN -> {
                    finishHandlingResult = true
                    viewModel.enablePin()
                }
                RequestCode.REQUEST_VERIFY_THEN_DISABLE_PIN -> {
                    finishHandlingResult = true
                    viewModel.disablePin()
                }
                // Codes that are not in this enum leave the flag false and are passed to the
                // superclass below.
                null -> Unit
            }
        }

        if (!finishHandlingResult) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be created before the binding and the click listeners, because both reference it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PinViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_security_settings, container, false)
        // Ties the binding's observation to the view's lifecycle, so it stops when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setThemeColors(themeColors)
        binding.securityPin.setOnClickListener { _-> onSecurityPinClick() }
        binding.changePin.setOnClickListener { _-> onChangePinClick() }
        // Runs after inflation because it reads the toolbar from binding.
        setupToolbar()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back button. Every other item goes to the superclass.
        return if (item.itemId == android.R.id.home) {
            val activity = activity
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun createSecurityScreen(): StaticDestinationScreen {
            // Builds a static destination of type SECURITY. The fragment itself is not created
            // here.
            val screen = DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SECURITY, null)
            return screen
        }
    }
}
