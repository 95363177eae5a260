/*
 * Turns internal links, deep links and push notifications into a destination screen on an IO
 * thread, then publishes the outcome through LiveData. A success posts the screen, an empty result
 * posts the void event, a deep-link failure posts its error, and any other failure posts a
 * localized message. Each open method builds a Maybe and hands it to subscribeDestination, which
 * also drives the loading flag. Once a source has finished, later open calls are ignored for the
 * life of the ViewModel. Subscriptions live in disposables and are cleared in onCleared.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data2.ReleaseFamily
import com.zennetec.mobilesky.deeplink.DeepLinkError
import com.zennetec.mobilesky.deeplink.DeepLinkResolver
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.RedirectionDestinationScreen
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import app.livedata.SingleLiveEvent
import app.content.PushNotificationsRepository
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.upload.CabrilloWebViewFragment
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable

/**
 * Common place where we resolve anything that could have a deeplink executed
 *
 * Creates a [DestinationScreen] in a single place and hands the routing back
 * to Activity or Fragment
 */
class LinkRoutingViewModel(
    private val mobileDeepLinkRouter: DeepLinkResolver,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val universalLinkRepository: UniversalLinkRepository,
    private val linkManager: UrlLinkHandler,
    private val apiVersion: ReleaseFamily,
    private val resources: Resources
) : ViewModel() {

    /**
     * Set in doFinally, so it becomes true after success, empty, error or disposal alike.
     */
    private var hasLoaded = false

    private val errorMessage = MutableLiveData<String>()

    private val loading = MutableLiveData<Boolean>()

    private val destinationEvent = SingleLiveEvent<DestinationScreen>()
    val destinationScreen: LiveData<DestinationScreen> = destinationEvent

    private val voidEventSource = SingleLiveEvent<Void>()
    val voidEvent: LiveData<Void> = voidEventSource

    private val deepLinkEvent = SingleLiveEvent<DeepLinkError>()
    val deepLinkEvents: LiveData<DeepLinkError> = deepLinkEvent

    private val disposables = CompositeDisposable()

    /**
     * Subscribes to the given source once; a loaded screen is posted to the destination event,
     * an empty result to the void event and failures to the error streams.
     */
    private fun subscribeDestination(source: Maybe<DestinationScreen>) {
        // The flag is only set once a source terminates. A second call made while the first is
        // still running therefore subscribes as well.
        if (hasLoaded) {
            return
        }
        // Because work runs on the IO scheduler, every LiveData update below uses postValue rather
        // than setValue.
        val loadingSource = source.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
                hasLoaded = true
            }
        // The positional lambdas are, in order, onError and onComplete, with the trailing lambda
        // as onSuccess.
        loadingSource.subscribeBy(
            { error ->
                if (error is DeepLinkException) {
                    deepLinkEvent.postValue(error.deepLinkError)
                } else {
                    // This covers plain throwables too, such as the push path's "Invalid link" and
                    // the repository's invalid-link error.
                    errorMessage.postValue(resources.getString(R.string.internal_link_routing_error_loading_url))
                }
            },
            {
                // Void carries no value, so null is posted purely as a signal. One example is a
                // push link that UrlLinkHandler reports as already handled.
                voidEventSource.postValue(null)
            }
        ) { navigateTo ->
            destinationEvent.postValue(navigateTo)
        }.disposeWith(disposables)

    }

    private fun createInternalLinkDestination(
        internalLink: String
    ): Maybe<DestinationScreen> {
        // Deferring moves the version check and the repository call to subscription time, on the
        // IO thread.
        return Maybe.defer {
            // Quebec-group releases skip the repository and always show the static web screen for
            // the link.
            if (apiVersion.isQuebecGroup()) {
                Maybe.just(createStaticScreen(internalLink))
            } else {
                // toSingle with a default turns an empty repository result into the static screen.
                // Repository errors still propagate to onError.
                universalLinkRepository.openUniversalLink(internalLink)
                    .toSingle(createStaticScreen(internalLink)).toMaybe()
            }
        }
    }

    private fun createDeepLinkDestination(uri: Uri?): Maybe<DestinationScreen> {
        return mobileDeepLinkRouter.resolve(uri)
    }

    private fun createPushDestination(pushNotification: PushNotification, context: Context): Maybe<DestinationScreen> =
        Maybe.defer {
            // This runs on every subscription, before the redirection or link is resolved and
            // whatever the outcome.
            pushNotificationsRepository.changeNotificationState(pushNotification.notificationId)
            // A redirection wins over a link. A notification with neither becomes an error Maybe.
            pushNotification.redirection?.let { redirection ->
                Maybe.just(RedirectionDestinationScreen(redirection))
            } ?: pushNotification.link?.let { link ->
                linkManager.openUrl(context, link).flatMapMaybe {
                    when {
                        it.isHandled -> Maybe.empty()
                        // If mobileDeepLink is null, the resolver receives a null Uri.
                        it.isMobileDeepLink -> createDeepLinkDestination(it.mobileDeepLink?.customSchemeLink)
                        else -> Maybe.just(createStaticScreen(link))
                    }
                }
            } ?: Maybe.error(Throwable("Invalid link"))
        }

    fun createStaticScreen(internalLink: String): DestinationScreen {
        return CabrilloWebViewFragment.createStaticScreen(
            UrlModel(internalLink),
            null
        )
    }

    /**
     * The mutable type is exposed, so callers can write to this stream as well as observe it.
     */
    fun getErrorMessage(): MutableLiveData<String> = errorMessage

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun openInternalLink(internalLink: String) {
        subscribeDestination(createInternalLinkDestination(internalLink))
    }

    fun openDeepLink(uri: Uri?) {
        subscribeDestination(createDeepLinkDestination(uri))
    }

    fun openPushNotification(pushNotification: PushNotification, context: Context) {
        subscribeDestination(createPushDestination(pushNotification, context))
    }

    override fun onCleared() {
        // Clearing disposes any running subscription. Its doFinally still runs, which sets
        // hasLoaded.
        disposables.clear()
        super.onCleared()
    }

}
