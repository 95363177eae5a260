package app.deeplink

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.data2.SdkManager
import app.databinding.FragmentLinkRoutingBinding
import app.destination.DestinationRouter
import app.indoormap.ui.DynamicMenuHost
import app.links.CustomTabsOptions
import app.links.ExternalBrowserManager
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.StaticScreenType
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.notifications.PushNotification
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class DeepLinkDestinations : DaggerFragment() {

    /**
     * Factory used to instantiate classes with view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var appSettings: DestinationRouter

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var internalLinkRoutingErrorHandler: ErrorDialogRouter

    @Inject
    lateinit var externalBrowserManager: ExternalBrowserManager

    @Inject
    lateinit var customTabsOptions: CustomTabsOptions

    @Inject
    lateinit var serviceNow: SdkManager

    private lateinit var binding: FragmentLinkRoutingBinding

    private lateinit var viewModel: LinkRoutingViewModel

    /**
     * Handle result from error dialog.
     *
     * Error dialog can return with different result depending
     * on user interaction. This method checks the result and
     * executes the action depending on result
     *
     * @param arguments arguments passed in by fragment requests
     */
    private fun handleErrorResult(arguments: Bundle) {
        // valueOf throws if the result key is missing or holds an unknown name.
        when (ErrorDialogRouter.ErrorResult.valueOf(arguments["error_result_key"].toString())) {
            // When cancelled, just go back
            ErrorDialogRouter.ErrorResult.ON_CANCELLED -> {
                activity?.onBackPressed()
            }
            // Load internal url using [LinkRoutingViewModel.createStaticScreen]
            // When load internal is selected
            ErrorDialogRouter.ErrorResult.ON_LOAD_INTERNAL -> {
                // Read as a non-null String, so a missing value throws. Replacing the top
                // destination keeps the user inside the app instead of going back.
                val internalUrl =
                    arguments["internal_url_key"] as String
                val screen = viewModel.createStaticScreen(internalUrl)
                navigate(screen)
            }
            // Load external url when user chooses to open it in external browser,
            // then go back
            ErrorDialogRouter.ErrorResult.ON_LOAD_EXTERNAL -> {
                val externalUrl = arguments["external_url_key"] as String
                externalBrowserManager.openUrl(requireContext(), customTabsOptions, externalUrl, R.string.err_open_url)
                // The external browser has taken over, so this screen is popped.
                activity?.onBackPressed()
            }
            // Switch instances through [SdkManager.signOutWithDetails]
            ErrorDialogRouter.ErrorResult.ON_SWITCH_INSTANCE -> {
                val switchInstanceUrl =
                    arguments["switch_instance_url_key"] as String
                // These two may be null; only the switch instance url is required.
                val supportBannerDismissKey =
                    arguments["error_environment_url_key"] as String?
                val supportBannerTarget =
                    arguments["error_environment_name_key"] as String?
                serviceNow.signOutWithDetails(
                    supportBannerTarget,
                    supportBannerDismissKey,
                    switchInstanceUrl
                )
            }
            else -> { return }
        }
    }

    private fun setupToolbar() {
        val container = (activity as AppCompatActivity?) ?: return
        // Needed for onOptionsItemSelected to receive the home button press.
        setHasOptionsMenu(true)
        container.setSupportActionBar(binding.toolbar.toolbar)
        val supportActionBar = container.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun readArguments() {
        // The three arguments are checked independently, in this order. Each factory in the
        // companion sets exactly one of these keys.
        arguments?.let {
            // Check to see if this fragment was created with a deep link argument then process that
            // deep link if it exists.
            it.getParcelable<Uri>("key_mobile_deep_link_uri")?.let { uri ->
                viewModel.openDeepLink(uri)
            }

            it.getParcelable<PushNotification>("key_push_notification_entity")?.let { pushNotificationEntity ->
                viewModel.openPushNotification(pushNotificationEntity, requireContext())
            }
            // Check to see if this fragment was created with an internal link argument then process that
            // link if it exists.
            it.getString("key_internal_link")?.let { url ->
                viewModel.openInternalLink(url)
            }
        }
    }

    /**
     * Show the destination screen from navigation link.
     * Replaces the top destination in stack with new destination screen
     *
     * @param destinationScreen destination screen to be destinationStack.replaceTop
     */
    private fun navigate(destinationScreen: DestinationScreen) {
        // Hosts that are not a DynamicMenuHost ignore the navigation; a missing stack is also
        // skipped.
        when (val activity = activity) {
            // If the activity hosts the dynamic menu then replace its top destination.
            is DynamicMenuHost -> {
                activity.destinationStackProvider?.get()?.replaceTop(destinationScreen)
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicates.
        viewModel.destinationScreen.observe(viewLifecycleOwner) {
            navigate(it)
        }

        viewModel.voidEvent.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }

        viewModel.deepLinkEvents.observe(viewLifecycleOwner) { errorEvent ->
            activity?.supportFragmentManager?.let {
                internalLinkRoutingErrorHandler.showError(
                    errorEvent,
                    it,
                )
            }
        }
    }

    private fun registerResultListener() {
        // Registered on the activity's fragment manager to match where the dialog is shown. The
        // request key must match the one the dialog's result is sent with.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "deep_link_error_request_key",
            viewLifecycleOwner,
        )
        { _, arguments ->
            handleErrorResult(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment's own store, so each routing screen gets its own view model.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[LinkRoutingViewModel::class.java]

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_link_routing,
            container,
            false
        )

        binding.viewModel = viewModel
        binding.themeColors = themeColors
        // Lets the layout observe LiveData from the view model.
        binding.lifecycleOwner = viewLifecycleOwner

        // The listener and toolbar are set up before readArguments so a result or error triggered
        // by processing the arguments has a receiver. Observers are attached last.
        registerResultListener()
        setupToolbar()
        readArguments()
        observeViewModel()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Create a destination screen for external link.
         *
         * @param uri deep link uri
         */
        @JvmStatic
        fun newDeepLinkDestination(uri: Uri): DestinationScreen {
            val bundle = Bundle()
            // The key must match the one readArguments looks up; all factories build the same
            // LINK_ROUTING screen type and differ only in the argument.
            bundle.putParcelable("key_mobile_deep_link_uri", uri)
            return DestinationScreen.create(StaticScreenType.LINK_ROUTING, bundle)
        }

        /**
         * Create a destination screen for internal link.
         *
         * @param url internal url
         */
        fun newInternalLinkDestination(url: String): DestinationScreen {
            val bundle = Bundle()
            bundle.putString("key_internal_link", url)
            return DestinationScreen.create(StaticScreenType.LINK_ROUTING, bundle)
        }

        /**
         * Create a destination screen for a push notification.
         *
         * @param pushNotification push notification to open
         */
        @JvmStatic
        fun newPushNotificationDestination(pushNotification: PushNotification): DestinationScreen {
            val bundle = Bundle()
            bundle.putParcelable("key_push_notification_entity", pushNotification)
            return DestinationScreen.create(StaticScreenType.LINK_ROUTING, bundle)
        }

        /**
         * Create the fragment with the given arguments.
         */
        @JvmStatic
        fun createFragment(arguments: Bundle?) =
            DeepLinkDestinations().apply {
                this.arguments = arguments
            }
    }
}
