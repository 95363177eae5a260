package com.zennetec.mobilesky.deeplink

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerAppCompatActivity
import app.deeplink.DeepLinkViewModel
import javax.inject.Inject
import org.parceler.Parcels
import app.viewmodel2.ViewModelFactory

class MobileDeepLinkActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: DeepLinkViewModel

    /**
     * Tries to return the deep link [Uri] from the intent extra, or as a fallback, the uri that
     * launched this activity.
     */
    private fun readDeepLinkUri(): Uri? {
        // An intent built by start() carries the URI wrapped with Parcels.wrap; an external launch
        // has no extra and falls back to the data URI.
        val uri = Parcels.unwrap<Uri>(intent.getParcelableExtra(EXTRA_DEEP_LINK_URI))
        return uri ?: intent.data
    }

    private fun requestDeepLink() {
        viewModel.openDeepLink(readDeepLinkUri())
    }

    private fun observeViewModel() {
        viewModel.errorMessage.observe(this, this::showErrorDialog)
        viewModel.intent.observe(this, this::launchIntentAndFinish)
    }

    /**
     * Finishing after the hand-off keeps this routing screen out of the back stack.
     */
    private fun launchIntentAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(getString(com.zennetec.requestor.mam.intune.R.string.err_deep_link_alert_title))
            .setMessage(message)
            .setPositiveButton(com.zennetec.nowchat.R.string.ok, this::dismissErrorDialog)
            .setOnCancelListener { finish() }
            .show()
    }

    /**
     * Closing the error dialog ends the activity, since no deep link could be opened.
     */
    private fun dismissErrorDialog(dialog: DialogInterface, view: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity's viewModelStore, so the same DeepLinkViewModel
        // survives configuration changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[DeepLinkViewModel::class.java]

        requestDeepLink()
        observeViewModel()
    }

    companion object {
        /** Extra key for the URI, wrapped with [Parcels.wrap]. */
        private const val EXTRA_DEEP_LINK_URI = "extra_deep_link_uri"

        /**
         * Private so callers go through start(), which keeps the extra wrapped the way
         * readDeepLinkUri expects.
         */
        private fun createIntent(context: Context, deepLinkUri: Uri): Intent {
            return Intent(context, MobileDeepLinkActivity::class.java).apply {
                putExtra(EXTRA_DEEP_LINK_URI, Parcels.wrap(deepLinkUri))
            }
        }

        /**
         * Start the [MobileDeepLinkActivity] to decode the given [uri].
         *
         * @param context The context used to start the activity.
         * @param uri The URI to examine.
         */
        fun start(context: Context, uri: Uri) {
            context.startActivity(createIntent(context, uri))
        }
    }
}
