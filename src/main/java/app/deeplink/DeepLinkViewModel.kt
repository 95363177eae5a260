package app.deeplink

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deeplink.DeepLinkIntentResolver.DeepLinkResolution
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.requestor.mam.intune.R
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Processes an internal deep link and posts the intent that launches it
 */
class DeepLinkViewModel(
    private val mobileDeepLinkParser: DeepLinkResolver,
    private val mobileDeepLinkIntentGenerator: DeepLinkIntentResolver,
    private val resources: Resources
) : ViewModel() {

    /**
     * Errors use a SingleLiveEvent, while the intent uses plain MutableLiveData, which keeps its
     * last value for new observers.
     */
    private val errorMessageEvent = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> get() = errorMessageEvent

    private val intentMutable = MutableLiveData<Intent>()
    val intent: LiveData<Intent> get() = intentMutable

    /**
     * Subscriptions started in openDeepLink are added here and released in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolves the custom scheme link of a [MobileDeepLink] into an intent, or posts an error
     * when no application or an application outside ServiceNow can handle it.
     */
    private fun handleMobileDeepLink(
        deepLink: MobileDeepLink,
    ) {
        // Only Success posts an intent. Both failure cases post a message instead. postValue works
        // from any thread, but when several posts happen before the main thread runs, only the
        // last value is delivered.
        when (val result = mobileDeepLinkIntentGenerator.resolve(deepLink.customSchemeLink)) {
            is DeepLinkResolution.Success -> {
                intentMutable.postValue(result.intent)
            }
            DeepLinkResolution.NoApplication -> {
                postErrorMessage(R.string.err_no_application_available)
            }
            DeepLinkResolution.ExternalApp -> {
                postErrorMessage(R.string.err_invalid_deep_link_message)
            }
        }
    }

    /**
     * The text is resolved here, so observers receive a ready string rather than a resource id.
     */
    private fun postErrorMessage(@StringRes messageStringRes: Int) {
        errorMessageEvent.postValue(resources.getString(messageStringRes))
    }

    /**
     * Takes a deep link uri to determine whether an activity can be launched for that particular deep link.
     * @param uri deep link uri
     */
    fun openDeepLink(uri: Uri?) {
        // Subscribe with error, empty and success handlers
        mobileDeepLinkParser.resolve(uri)
            .subscribeBy(
                { postErrorMessage(R.string.err_invalid_deep_link_message) },
                { postErrorMessage(R.string.err_invalid_deep_link_message) },
                ::handleMobileDeepLink
            )
            .disposeWith(disposables)
    }

    /**
     * Pending subscriptions are released before the base class clears the ViewModel.
     */
    override fun onCleared() {
        // Release the pending subscriptions
        disposables.clear()
        super.onCleared()
    }
}
