package app.environments

import android.text.TextUtils
import android.util.Patterns
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.EnvironmentManager
import app.data2.SdkManager
import logging.Logger
import com.zennetec.mobilesky.utils.AppPreferences
import app.util.UrlUtils
import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail
import com.zennetec.sdk.rest.responces.SubdomainsLinkedToEmailResponse
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io
import java.util.regex.Pattern

/**
 * ViewModel behind the login screen: validates the entered email and looks up the subdomains linked to it
 * @param environmentRepository stores the subdomains found for the email
 * @param serviceNow service wrapper
 * @param preferences holds the entered email address and subdomain
 */
class LoginViewModel(
    private val environmentRepository: EnvironmentManager,
    private val serviceNow: SdkManager,
    private val preferences: AppPreferences
) : ViewModel(), Observable {

    /**
     * State of fragment views
     */
    private val state = MutableLiveData<LoginState>()

    /* Binding related */
    private val registry = PropertyChangeRegistry()
    private var emailValid = false
    private var ready = true

    /**
     * Subdomain URL for AIR
     */
    private var subdomain = ""

    private val disposables = CompositeDisposable()

    @get:Bindable
    var canSubmit: Boolean = false
        private set


    /**
     * Update manual corporate email address
     * @param valid true in case provided corporate email address is valid
     */
    fun setEmailValid(valid: Boolean) {
        emailValid = valid
        updateCanSubmit()
    }

    /**
     * Update availability to submit and notify about it all listeners
     */
    private fun updateCanSubmit() {
        // Both flags must hold. ready starts true and is not changed here, so canSubmit follows
        // emailValid. Listeners are notified on every call, even when the value stays the same.
        canSubmit = emailValid && ready

        registry.notifyChange(this, 67)
    }

    /**
     * Add property change callback
     * @param callback listener object
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        this.registry.add(callback)
    }

    /**
     * Remove property change callback
     * @param callback listener object
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        this.registry.remove(callback)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Email address saved for LightStep
     */
    val savedEmailId: String
        get() = preferences.userEmailIdForLightStep

    /**
     * Runtime email address validator pattern
     */
    fun getEmailPattern(): Pattern {
        return Patterns.EMAIL_ADDRESS
    }

    /**
     * @return state of the fragment views
     */
    fun getState(): MutableLiveData<LoginState> {
        return state
    }

    /**
     * Tells if provided entry is valid corporate email address or not
     * @param emailAddress entry from user
     */

    fun isValidEmail(emailAddress: CharSequence): Boolean {
        // Empty input returns false without running the pattern. Otherwise the whole entry must
        // match, not just a part of it.
        return if (TextUtils.isEmpty(emailAddress)) false else getEmailPattern()
            .matcher(
                emailAddress
            ).matches()
    }

    /**
     * Returns the subdomain URL entered by the user
     */

    @Bindable
    fun getSubdomainUrl(): String {
        return subdomain
    }

    /**
     * Update the subdomain URL and notify listeners
     * @param url subdomain URL entered by the user
     */

    fun setSubdomainUrl(url: String) {
        subdomain = url
        // Listeners are notified on every call, even when the URL is unchanged.
        registry.notifyChange(this, 140)
    }

    /**
     * Returns the normalized subdomain URL without a trailing slash
     */

    fun getNormalizedSubdomainUrl(): String {
        var url = UrlUtils.normalizeUrl(subdomain, "")
        // Only one trailing slash is removed. For example, a result ending in "//" keeps one
        // slash, and a 20-character result ending in "/" becomes 19 characters.
        if (url.isNotBlank() && url
                .endsWith("/")
        ) {
            url = url.substring(0, url.length - 1)
        }
        return url
    }

    /**
     * Initiate request with provided corporate email address for matching environments information
     * based on provided corporate email address. Requires valid corporate email address.
     * @param emailAddress Entered email address
     * @param subdomainUrl subdomain URL to search in, if any
     */

    fun submitEmail(emailAddress: String, subdomainUrl: String? = null) {
        // Idle is set by showLoading while a lookup runs, so a second submit during a request is
        // ignored.
        if (state.value == LoginState.Idle) {
            // we are already busy
            return
        }
        // The state is set before subscribing. The request runs on the io scheduler, so a quick
        // second click already sees Idle.
        showLoading()
        disposables.add(serviceNow.lookupSubdomains(emailAddress, subdomainUrl)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(
                { onSubdomainsFetched(emailAddress, subdomainUrl, response = it) },
                { onFetchError(it) },
            ))
    }

    /**
     * Show the subdomains linked to email to user and save requested data to local storage
     * @param emailAddress entered by user
     * @param subdomainUrl subdomain URL used for the lookup
     */

    private fun handleSubdomainsResponse(
        response: SubdomainsLinkedToEmailResponse,
        emailAddress: String,
        subdomainUrl: String?
    ) {
        if (response.subdomains.isNotEmpty()) {
            // Only a multi-entry result is imported into the repository; a single subdomain goes
            // straight to the fragment.
            if (response.subdomains.size == 1) {
                //Open User Active Environment
                showSubdomain(response.subdomains[0])
            } else {
                //Show List of Environment
                showMultipleSubdomains(response.subdomains)
            }
            // The email and subdomain are saved only when at least one subdomain was found.
            saveEmail(emailAddress)
            saveSubdomain(subdomainUrl)
        } else { //Show User There is no Account for Entered Email Address
            state.value = LoginState.OnError(noInstancesFound = true)
        }
    }

    /**
     * Show multiple subdomains linked to email to user and save them in the repository
     * @param subdomains list of subdomains related to email address provided by user
     */

    private fun showMultipleSubdomains(subdomains: List<SubdomainLinkedToEmail>) {
        environmentRepository.importSubdomains(subdomains)
        state.value = LoginState.MultipleSubdomainsFetched(subdomains)
    }

    /**
     * Show subdomain for user users
     * @param subdomain linked to email fetched based on user email request
     */

    private fun showSubdomain(subdomain: SubdomainLinkedToEmail) {
        state.value = LoginState.SingleSubdomainFetched(subdomain)
    }

    /**
     * Handles a successful subdomain lookup
     * @param emailAddress entered by a user
     */

    private fun onSubdomainsFetched(
        emailAddress: String,
        subdomainUrl: String?,
        response: SubdomainsLinkedToEmailResponse
    ) {
        handleSubdomainsResponse(response, emailAddress, subdomainUrl)
    }

    /**
     * Reports a failed subdomain lookup
     * @param e lookup error
     */

    private fun onFetchError(e: Throwable) {
        // noInstancesFound is false, so the fragment checks the network first and then the
        // throwable.
        state.value = LoginState.OnError(noInstancesFound = false, throwable = e)
        Logger.d("FetchSubdomains error $e")
    }

    /**
     * Show a visible spinner indicating we are communicating with back-end
     */

    private fun showLoading() {
        state.value = LoginState.Idle
    }

    /**
     * Saves email address to local storage
     * @param emailAddress entered by a user
     */

    fun saveEmail(emailAddress: String) {
        preferences.setUserEmailIdForLightStep(emailAddress)
    }

    /**
     * Saves subdomain URL to local storage
     * @param subdomainUrl subdomain URL used for the lookup
     */

    fun saveSubdomain(subdomainUrl: String?) {
        if (subdomainUrl != null) {
            // A null URL leaves any previously stored subdomain untouched.
            preferences.setSubdomainForLightstepTestMode(subdomainUrl)
        }
    }
}
