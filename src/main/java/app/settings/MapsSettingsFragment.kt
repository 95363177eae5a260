/*
 * Hosts the indoor navigation settings screen: onCreateView inflates the binding, gets the view
 * model, subscribes to its state and event flows, wires the switch and the clear cache link to
 * dispatch actions, builds the confirmation dialog and then dispatches LoadRequested. Data flows
 * one way: user input becomes a UiAction, and the view model answers with UiState, which fills the
 * widgets, or UiEvent, which shows the dialog. The dialog must be built before any ShowDialog
 * event is handled, because showDialog and dismissDialog use the lateinit alertDialog.
 */
package app.settings

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.settings.SettingsBinding
import app.theme.ThemeColors
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * For Indoor Navigation: A fragment that displays user preference settings.
 * It allows the user to enable or disable indoor navigation and clear cache.
 */
class MapsSettingsFragment: DaggerFragment() {
    /**
     * Injected before onCreateView runs; it is passed into the layout binding and used to color
     * the dialog buttons.
     */
    @Inject
    lateinit var themeColors: ThemeColors

    private var _binding: SettingsBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it while _binding is null throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory
    private lateinit var viewModel: SettingsViewModel

    /**
     * Assigned only by showClearCacheDialog; calling show or dismiss before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog

    private fun setSwitchChecked(checked: Boolean) {
        // Setting isChecked from code still fires the listener from setUpCheckedListener, so a
        // Loaded state whose value differs from the switch dispatches CheckedChanged.
        binding.indoorNavigationSwitch.isChecked = checked
    }

    private fun setCacheSizeText(text: String) {
        binding.cacheSizeTextView.text = text
    }

    private fun setHelperVisible(visible: Boolean) {
        // The helper text and the clear cache link are always shown or hidden together.
        binding.helperTextView.isVisible = visible
        binding.clearCacheTextView.isVisible = visible
    }

    private fun showDialog() {
        alertDialog.show()
    }

    private fun dismissDialog() {
        alertDialog.dismiss()
    }

    private fun handleState(state: SettingsContract.UiState) {
        when (state) {
            is SettingsContract.UiState.Loaded -> {
                setCacheSizeText(state.cacheSizeText)
                setHelperVisible(state.helperVisible)
                setSwitchChecked(state.switchChecked)
            }

            // Idle leaves the widgets as the layout inflated them.
            SettingsContract.UiState.Idle -> {}
        }
    }

    private fun handleEvent(event: SettingsContract.UiEvent) {
        when (event) {
            is SettingsContract.UiEvent.ShowDialog -> showDialog()
        }
    }

    private fun setUpClickListeners() {
        binding.clearCacheTextView.setOnClickListener {
            viewModel.dispatch(SettingsContract.UiAction.ClearCacheClicked)
        }
    }

    private fun setUpViewModelObservers() {
        // Both collections use the view lifecycle scope, so they stop when the view is destroyed
        // and start again with the next view.
        viewModel.uiState
            .onEach {
                handleState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiEvents
            .onEach {
                handleEvent(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setUpCheckedListener() {
        binding.indoorNavigationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(SettingsContract.UiAction.CheckedChanged(isChecked))
        }
    }

    private fun setUpToolbar() {
        // Without this call the fragment does not get onOptionsItemSelected, so the back arrow
        // would do nothing.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbarInclude.toolbar)
            binding.toolbarInclude.toolbarTitle.text = this@MapsSettingsFragment.getString(R.string.settings_indoor_navigation)
            supportActionBar?.apply {
                setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * Builds the dialog without showing it; it is shown later only when the view model emits
     * ShowDialog.
     */
    private fun showClearCacheDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // The title string is parsed as HTML, so the resource may contain markup.
        builder.setTitle(
            Html.fromHtml(
                getString(R.string.settings_indoor_navigation_clear_cache_title),
                Html.FROM_HTML_MODE_LEGACY
            )
        )
        builder.setMessage(R.string.settings_indoor_navigation_clear_cache_alert_message)
        // Confirming only dispatches ClearCacheConfirmed; the view model decides what is cleared
        // and what state follows.
        builder.setPositiveButton(com.zennetec.cabrillo.R.string.clear) { _, _ ->
            viewModel.dispatch(SettingsContract.UiAction.ClearCacheConfirmed)
        }
        builder.setNegativeButton(com.zennetec.nowchat.R.string.cancel) { _, _ ->
            dismissDialog()
        }

        alertDialog = builder.create()
        // The buttons exist only once the dialog is shown, so their color, casing and letter
        // spacing are set in the show listener.
        alertDialog.setOnShowListener {
            val positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveBtn.setTextColor(themeColors.positiveButtonColor())
            positiveBtn.setAllCaps(false)
            positiveBtn.setLetterSpacing(0f)

            val negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeBtn.setTextColor(themeColors.negativeButtonColor())
            negativeBtn.setAllCaps(false)
            negativeBtn.setLetterSpacing(0f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsBinding.inflate(inflater, container, false).apply {
            // These fill the layout's data binding variables; the lifecycle owner lets bound
            // observable values update the views.
            themeColors = this@MapsSettingsFragment.themeColors
            lifecycleOwner = viewLifecycleOwner
        }
        // Scoped to this fragment, so the view model, and its state, survive view recreation and
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SettingsViewModel::class.java)

        setUpViewModelObservers()
        setUpToolbar()
        setUpClickListeners()
        setUpCheckedListener()
        showClearCacheDialog()

        // Dispatched last, after the observers and listeners are in place.
        viewModel.dispatch(SettingsContract.UiAction.LoadRequested)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MapsSettingsFragment = MapsSettingsFragment()

        @JvmStatic
        fun createDestination(): StaticDestinationScreen {
            return DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.INDOOR_NAVIGATION,
                null
            )
        }
    }
}
