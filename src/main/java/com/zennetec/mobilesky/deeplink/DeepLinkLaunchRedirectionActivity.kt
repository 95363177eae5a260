/*
 * Takes the URI that launched this activity, parses it into DeepLinkParams and picks one of three
 * routes. Prefill and SSO prefill actions open the environments screen with the instance fields
 * from the params. Any other link opens the destination in SingleTabActivity and logs an analytics
 * event when the user is signed in, after settings load. A user who is not signed in gets the
 * environments screen with the destination intent passed in a list. The activity finishes in
 * onCreate right after routing, or at once when the intent has no URI.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity
import com.zennetec.sdk.analytics.AnalyticsTracker
import app.analytics.consent.AppseePreferencesPresenter
import dagger.android.support.DaggerAppCompatActivity
import app.data2.SdkManager
import app.deeplink.DeepLinkDestinations
import app.deeplink.DeepLinkParamsParser
import javax.inject.Inject
import javax.inject.Provider

/**
 * An activity that handles deep link launches and redirects to the matching activity:
 * the environments screen or the deep link destination.
 */
class DeepLinkLaunchRedirectionActivity : DaggerAppCompatActivity() {
    @Inject lateinit var serviceNow: SdkManager
    @Inject lateinit var deepLinkParamsDecoder: DeepLinkParamsParser
    @Inject lateinit var appseePreferencesActivityPresenter: AppseePreferencesPresenter
    @Inject lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    /**
     * Starts the tracker, then logs an APP_LAUNCH_EXTERNAL event whose deep-link property holds
     * the URI path, or an empty string when the path is null; a null tracker from the provider
     * skips tracking.
     */
    private fun trackDeepLink(uri: Uri) {
        val appseeTracker = appseeAnalyticsTracker.get() ?: return
        appseeTracker.startAppsee()
        val keyValuePairs = HashMap<String, String>()
        keyValuePairs[AnalyticsTracker.PropertyKey.DEEP_LINK.keyString] = uri.path.orEmpty()
        appseeTracker.addEvent(
            AnalyticsTracker.EventName.APP_LAUNCH_EXTERNAL.eventString,
            keyValuePairs
        )
    }

    /**
     * Builds a one-element list with the destination intent, the shape startEnvironments takes on
     * the signed-out route.
     */
    private fun buildIntentList(uri: Uri): List<Intent> =
        ArrayList<Intent>().apply { add(createDestinationIntent(uri)) }

    private fun createDestinationIntent(uri: Uri): Intent =
        SingleTabActivity.createStartIntent(this, DeepLinkDestinations.newDeepLinkDestination(uri))

    /**
     * Null params, a null action, REDIRECT and UNIVERSAL_LINK all go to resolveAndRoute.
     */
    private fun routeDeepLink(uri: Uri, data: DeepLinkParams?) {
        // Prefill actions open the environments screen with the instance from the link
        if (data != null && (
                data.action == DeepLinkParams.DeepLinkAction.PREFILL_INSTANCE ||
                    data.action == DeepLinkParams.DeepLinkAction.SSO_PREFILL
                )
        ) {
            launchWithParams(data)
        } else {
            resolveAndRoute(uri)
        }
    }

    private fun resolveAndRoute(uri: Uri) {
        if (serviceNow.isSignedIn()) {
            // Success and failure both track and open the destination, so a failed settings load
            // still reaches the link.
            appseePreferencesActivityPresenter.loadSettingsAndShow(
                this,
                { handleSuccess(uri, it) },
                { handleFailure(uri, it) }
            )
        } else {
            EnvironmentsActivity.startEnvironments(
                this,
                null,
                buildIntentList(uri),
                false
            )
        }
    }

    private fun handleSuccess(uri: Uri, showWebview: Boolean) {
        trackDeepLink(uri)
        launchDestination(uri)
    }

    private fun handleFailure(uri: Uri, throwable: Throwable?) {
        trackDeepLink(uri)
        launchDestination(uri)
    }

    private fun launchWithParams(data: DeepLinkParams) {
        EnvironmentsActivity.startWithInstance(
            this,
            data.forceLocalLogin,
            data.forceSsoId,
            data.instanceName,
            data.instanceUrl
        )
    }

    private fun launchDestination(uri: Uri) {
        createDestinationIntent(uri).apply {
            // CLEAR_TOP clears activities above an existing destination activity in the task
            // instead of stacking a duplicate.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also { startActivity(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }

        // parseParams may return null, which routeDeepLink accepts and sends down the resolve
        // path.
        val params = deepLinkParamsDecoder.parseParams(uri)
        routeDeepLink(uri, params)

        // final operations for this activity
        finish()
    }
}
