/*
 * Runs a login screen from an init action, through device-management registration and SSO
 * environment handling, to an Rx chain that loads server properties, checks the device and
 * refreshes user data. onAction handles each action in a coroutine. An Init action stores its
 * fields in state, subscribes to management events and registers. A browser result is passed on to
 * MamDelegate. The first management event after Init either resets the screen to Idle or runs
 * onPostMamLogin, which updates environments, starts flow collectors and then starts the chain,
 * emits the login state or shows the environment screen. The UI observes stateFlow and
 * loadingLiveData; Init must come before anything that reads state.
 */
package app.auth2

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.SkyNowApp
import app.debugdrawer2.PerformanceTraceDispatcher as PerformanceTraceRepository
import app.analytics.trace.TraceEventFactory
import app.content.EnvironmentManager
import app.core.MamDelegate
import app.core.AuthorizationState as MamEvent
import app.data2.RestClient
import app.data2.SdkManager
import errors.ErrorConsumer
import app.util.LogDispatcher
import logging.Logger
import com.zennetec.mobilesky.repository.UserClientRepository
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsContract.BaseState
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsContract.FragmentState
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsContract.LoginResult
import com.zennetec.mobilesky.ui.pin.PinManager
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.mobilesky.utils.DeviceSecurityValidator
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.properties.DurationLabels
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EnvironmentsViewModel @Inject constructor(
    private val application: SkyNowApp,
    private val environmentRepository: EnvironmentManager,
    private val mainRepository: UserClientRepository,
    private val serverPropertiesRepoProvider: Provider<DurationLabels>,
    private val restClientProvider: Provider<RestClient>,
    private val serviceNow: SdkManager,
    private val performanceTraceRepository: PerformanceTraceRepository,
    private val deviceSecurityValidator: DeviceSecurityValidator,
    private val mamDelegate: MamDelegate,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val pinManager: PinManager,
) : ViewModel() {

    /**
     * There is no replay, so a collector that subscribes late misses earlier states, and emissions
     * made while nobody collects are dropped. The single extra slot lets one emit go through
     * without suspending on a slow collector.
     */
    private val stateFlow = MutableSharedFlow<FragmentState>(extraBufferCapacity = 1)

    /**
     * Every collector of this flow receives whether the environment list is empty; onPostMamLogin
     * turns each value into InitFragment(isEmpty).
     */
    private val environmentEmptyFlow: Flow<Boolean> =
        environmentRepository.environmentsState.map { it.isEmpty }
            .asFlow()
    /**
     * As a StateFlow this skips equal values, so setting true twice triggers the collector once;
     * resetForcedLogout sets it back to false so that a later chain can trigger it again.
     */
    private val forcedLogoutFlow = MutableStateFlow(false)

    /**
     * Assigned only in handleInitAuthState; reading it earlier, as isStateReady and onPostMamLogin
     * do, throws UninitializedPropertyAccessException.
     */
    private lateinit var state: BaseState.Configured

    /**
     * Set by Init and cleared by the first management event handled, so only one event per Init
     * has any effect.
     */
    private var mamRegistered = false
    /**
     * Gate for startLoginFlow; it is cleared when a chain starts, so a second call does nothing
     * until setReady(true) is called again.
     */
    private var readyToProceed = false
    private var forceSso = false
    private var pendingSsoId: String? = null
    private val loadingLiveData = MutableLiveData(false)
    private val disposables = CompositeDisposable()

    /**
     * Ends up true only if validateDevice returns without throwing; doFinally reads it to decide
     * whether the forced-logout path runs.
     */
    private var mamReady = false
    private var disposable: Disposable? = null

    private fun checkLightStep() {
        if (AppType.isLightstep()) {
            resetEnvironments()
        }
    }

    /**
     * The isEnvironmentActive response is reduced to its serverProperties, which are then loaded;
     * both providers are resolved again on every call.
     */
    private fun fetchServerPropertiesCompletable(): Completable =
        restClientProvider.get().isEnvironmentActive()
            .map { it.serverProperties }
            .flatMapCompletable { serverProperties ->
                serverPropertiesRepoProvider.get().loadServerProperties(serverProperties)
            }

    private fun downloadUserClient(): Completable = mainRepository.refresh()

    /**
     * A null isImpersonate becomes false. The event subscription is added before register is
     * called, so the handler exists when registration begins.
     */
    private fun handleInitAuthState(action: LoginResult.Init) {
        state = BaseState.Configured(
            action.isImpersonate ?: false,
            action.instanceName,
            action.instanceUrl,
            action.forceLocalLogin,
            action.forceSsoId
        )
        mamRegistered = true
        disposables.add(
            mamDelegate.mamEvents()
                .subscribe(
                    { handleMamEvent(it) },
                    { handleMamThrowable(it) }
                )
        )
        mamDelegate.register(action.activity)
    }

    /**
     * Any event other than Authorized, including null, is handled as a login error.
     */
    private fun handleMamEvent(event: MamEvent?) {
        viewModelScope.launch {
            if (event == MamEvent.Authorized) {
                onMamLoginAcceptedSuspend()
            } else {
                onMamLoginErrorSuspend()
            }
        }
    }

    private fun handleMamThrowable(throwable: Throwable) {
        LogDispatcher.logError(throwable, throwable.message ?: "Missing throwable message")
    }

    private suspend fun forwardActivityResult(result: LoginResult.BrowserLoggedIn) {
        mamDelegate.onActivityResult(result.requestCode, result.resultCode, result.data)
    }

    private suspend fun dispatchActionSuspend(action: LoginResult) {
        when (action) {
            is LoginResult.BrowserLoggedIn -> forwardActivityResult(action)
            is LoginResult.Init -> handleInitAuthState(action)
        }
    }

    private fun logError(t: Throwable) = Logger.e(t)

    /**
     * True only when signed in, SSO is not forced and the current environmentId differs from the
     * argument; for example, signed in, forceSso false, environmentId "a" and argument "b" gives
     * true.
     */
    private fun isDifferentUser(ssoId: String): Boolean =
        serviceNow.isSignedIn && !forceSso && serviceNow.environmentId != ssoId


    /**
     * A null tracker skips the analytics block. A required PIN setup emits Failed; otherwise
     * Cancelled is emitted.
     */
    private suspend fun emitLoginState() {
        appseeAnalyticsTracker.get()?.run {
            clearUser()
            trackEvent(AppseeAnalyticsTracker.EventName.USER_LOGIN.eventName)
            incrementProperty(AppseeAnalyticsTracker.PropertyKey.LOGIN_COUNT.keyName, 1.0)
        }
        if (pinManager.needsPinSetup()) {
            stateFlow.emit(FragmentState.Failed)
        } else {
            stateFlow.emit(FragmentState.Cancelled)
        }
    }

    private suspend fun onMamLoginErrorSuspend() {
        // Only react if we have already registered MAM login.
        if (isMamRegistered()) {
            LogDispatcher.log(
                "onMAMLoginError(): Unable to register with the device or application management provider"
            )
            setMamRegistered(false)
            stateFlow.emit(FragmentState.Idle)
        }
    }

    /**
     * Clearing the flag first means a repeated Authorized event does not run onPostMamLogin twice.
     */
    private suspend fun onMamLoginAcceptedSuspend() {
        if (isMamRegistered()) {
            setMamRegistered(false)
            onPostMamLogin()
        }
    }

    private suspend fun onPostLoginActionsComplete() {
        emitLoginState()
        resetForcedLogout()
    }

    private suspend fun onPostMamLogin() {
        Logger.d("MAM post create")
        application.initAnalytics()

        appseeAnalyticsTracker.get()?.run {
            setAppVersion("15.2.0")
            startSession()
        }
        refreshEnvironments()
        handleSsoRedirect(
            state.instanceName,
            state.instanceUrl,
            state.forceLocalLogin,
            state.forceSsoId
        )
        // A StateFlow hands its current value to a new collector, so if the flag is already true,
        // the login state is emitted at once. Each call adds another collector that lasts until
        // the ViewModel is cleared.
        forcedLogoutFlow
            .onEach {
                if (it) {
                    onPostLoginActionsComplete()
                }
            }
            .launchIn(viewModelScope)

        // An impersonated session opens the gate itself. Otherwise startLoginFlow runs only if
        // setReady(true) was called earlier, and returns false when it was not.
        if (isStateReady()) {
            setReady(true)
            startLoginFlow()
            return
        }
        if (startLoginFlow()) {
         return
        }
        // A signed-in user who is not forced through SSO skips the environment screen; everyone
        // else gets Done, then the picker collectors, then Stopped.
        if (serviceNow.isSignedIn && !isForceSso()) {
            emitLoginState()
        } else {
            stateFlow.emit(FragmentState.Done)
            checkLightStep()
            environmentEmptyFlow
                .onEach {
                    stateFlow.emit(FragmentState.InitFragment(it))
                }.launchIn(viewModelScope)
            // When the logged-in state turns true, the screen is told Stopped and the repository
            // flag is reset through finishLogin.
            environmentForcedLogoutFlow()
                .onEach {
                    if (it) {
                        stateFlow.emit(FragmentState.Stopped)
                        finishLogin()
                    }
                }
                .launchIn(viewModelScope)
            stateFlow.emit(FragmentState.Stopped)
        }
    }

    private fun refreshEnvironments() {
        environmentRepository.loadDefaultEnvironment()
    }

    /**
     * If validateDevice throws, mamReady stays false, the chain fails, and doFinally leaves
     * forcedLogoutFlow unchanged.
     */
    private fun runDeviceSecurityCheck() {
        mamReady = false
        deviceSecurityValidator.validateDevice()
        mamReady = true

    }

    private fun environmentForcedLogoutFlow(): Flow<Boolean> = environmentRepository.loggedInState
        .asFlow()

    fun isNotRestricted(): Boolean =
        !environmentRepository.isLoggedIn

    fun clearPendingSsoId() {
        pendingSsoId = null
    }

    fun resetEnvironments() {
        environmentRepository.fetchEnvironments()
    }

    fun selectEnvironment(model: EnvironmentModel?) {
        environmentRepository.removeAndSync(model)
    }

    fun isMamRegistered(): Boolean {
        return mamRegistered
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    fun getPendingSsoId(): String? {
        return pendingSsoId
    }

    fun getStateFlow(): SharedFlow<FragmentState> {
        return stateFlow
    }

    /**
     * Returns false with no side effects when the gate is closed. Otherwise it records the trace,
     * closes the gate, turns loading on and starts the chain, returning true before the chain
     * finishes.
     */
    fun startLoginFlow(): Boolean {
        if (!readyToProceed) return false
        // End the user login to shimmer gone trace.
        performanceTraceRepository.recordTraceBundle(TraceEventFactory.createUserLoginToShimmerGoneTrace())

        setReady(false)
        setLoading(true)
        // Each step runs only after the previous one completes, and an error skips the remaining
        // steps. Errors go to ErrorConsumer and are then logged by the subscriber. doFinally runs
        // on success, on error and on disposal.
        disposable = fetchServerPropertiesCompletable()
            .andThen(Completable.fromAction { runDeviceSecurityCheck() }) // Device security validation
            .andThen(mainRepository.resetAppStateAsync()) // reset pre-login state
            .andThen(downloadUserClient()) // download user client
            .andThen(
                Completable.fromAction {
                    serviceNow.logout()
                }
            )
            .doOnError(ErrorConsumer::accept)
            .doFinally {
                if (mamReady) {
                    forcedLogoutFlow.value = true
                }
            }
            .subscribe(
                {
                },
                {
                    logError(it)
                }
            )

        return true
    }

    fun isForceSso(): Boolean {
        return forceSso
    }

    /**
     * Depends on state, so it is valid only after an Init action.
     */
    fun isStateReady() = state.isImpersonate

    fun onAction(action: LoginResult) {
        viewModelScope.launch {
            dispatchActionSuspend(action)
        }
    }

    fun finishLogin() {
        environmentRepository.setLoggedIn(false)
    }

    fun resetForcedLogout() {
        forcedLogoutFlow.value = false
    }

    /**
     * A null or empty URL does nothing. When updateEnvironmentIfChanged returns false, a different
     * user gets a new environment with an empty third argument; otherwise the URL is kept as
     * pendingSsoId until clearPendingSsoId is called. On the add branch a null instanceName
     * throws.
     */
    fun handleSsoRedirect(
        instanceName: String?,
        instanceUrl: String?,
        forceLocalLogin: Boolean,
        forceSsoId: String
    ) {
        if (TextUtils.isEmpty(instanceUrl)) return

        if (!environmentRepository.updateEnvironmentIfChanged(
                instanceUrl!!,
                forceLocalLogin,
                forceSsoId
            )
        ) {
            if (isDifferentUser(instanceUrl)) {
                environmentRepository.addEnvironment(
                    instanceName!!,
                    instanceUrl,
                    "",
                    forceLocalLogin,
                    forceSsoId
                )
            } else {
                pendingSsoId = instanceUrl
            }
        }
    }

    fun setForceSso(forceSso: Boolean) {
        this.forceSso = forceSso
    }

    fun setMamRegistered(mamRegistered: Boolean) {
        this.mamRegistered = mamRegistered
    }

    /**
     * LiveData.setValue must be called on the main thread; the Rx chain itself never calls this.
     */
    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    public fun setReady(ready: Boolean) {
        readyToProceed = ready
    }

    /**
     * Disposing here also stops the chain's doFinally from having any further effect on the flows.
     */
    override fun onCleared() {
        super.onCleared()
        // The login chain and the management provider event subscription are disposed here.
        disposable?.dispose()
        disposables.dispose()
    }

    /**
     * True unless the requestor default type is SUPPORT or ONBOARDING, or the light-step type is
     * active.
     */
    fun isStandardStep(): Boolean {
        return AppType.fromRequestorDefault() != AppType.SUPPORT &&
                AppType.fromRequestorDefault() != AppType.ONBOARDING &&
                !AppType.isLightstep()
    }
}
