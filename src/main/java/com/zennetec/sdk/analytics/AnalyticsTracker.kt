/*
 * Collects analytics for the SDK. It keeps the current screen, applet, tab, domain, scope and
 * version context, and turns track* calls into named events with string-keyed properties. Those
 * events go through addEvent to the AppseeFacade wrapper. startAppsee checks the enabled flag,
 * key, auth and endpoint from AppseeAnalyticsConfig, registers a shared listener, starts the
 * wrapper with StartOptions built from the hex-encoded user sys id and domain, then applies the
 * stored opt level and instance user properties. A subscription made at construction starts or
 * stops the session when the enabled flag changes and restarts it on a key or auth change. The opt
 * level is stored per instance id and user id pair, and the nested enums supply the display
 * strings used as event names and property keys.
 */
package com.zennetec.sdk.analytics

import android.app.Activity
import android.webkit.WebView

import androidx.fragment.app.Fragment

import app.data2.SdkManager
import app.util.HashUtils
import app.util.LogDispatcher
import app.util.UrlUtils

import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.StartOptions
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences
import com.zennetec.sdk.properties.PropertiesEvent
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AppScopeInfo
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.ref.WeakReference
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Of the constructor dependencies, consentHelper is the only internal one; the rest are private to
 * the tracker.
 */
class AnalyticsTracker internal constructor(
        private val appseePropertiesRepo: AppseeAnalyticsConfig,
        private val appseeConsentRepository: AnalyticsRepository,
        private val wrapper: AppseeFacade,
        private val appseePreferences: AppseeConsentStore,
        internal val consentHelper: ConsentManager,
        private val userRepository: UserRepository,
        private val serviceNow: SdkManager,
        private val urlUtils: UrlUtils,
        private val analyticsPropertiesRepo: AnalyticsPropertiesPreferences,
        private val hashUtils: HashUtils
    ) {

    /**
     * Read by the tap events as both the screen name and the applet name, and sent as "" when
     * null. trackValues and setScreenTitle both overwrite it.
     */
    var appletName: String? = null

    /**
     * The setter saves the old value before replacing it, so getPreviousScreenType reports the
     * type before the last assignment. For example, assigning "List" and then "ALP" leaves the
     * previous type as "List". Assigning the same value twice makes the previous and current types
     * equal.
     */
    var screenType: String? = null
        set(value) {
            previousScreenType = field
            field = value
        }


    private var previousScreenType: String? = null
    /**
     * Set together with appletName by trackValues.
     */
    var screenId: String? = null
    var tabName: String? = null
    var domainName: String? = null
    /**
     * Cached domain of the current user. While it is null, createStartOptions reloads both it and
     * domainName from the user. clearUser and resetAppsee null both fields, and onUserUpdated
     * replaces them.
     */
    var domainIdsLineage: String? = null
    var versionNumber: String? = null
    /**
     * scopeId and scopeName are attached to every event that reaches the wrapper, unless the
     * caller's properties already contain those keys.
     */
    var scopeId: String? = null
    var scopeName: String? = null

    /**
     * Built once, on first access, from the enabled flag and tabName at that moment. Later changes
     * reach the same instance through trackScreens in handleUpdatedAnalyticsValue and screenName
     * in onTabOpened. That one instance is registered on every start.
     */
    private val wrapperLazy: Lazy<AppseeListener> = lazy {
        AppseeListener(appseePropertiesRepo.isAnalyticsEnabled, tabName)
    }

    private val listener: AppseeListener
        get() = wrapperLazy.value

    /**
     * Runs while the tracker is being constructed. Each emission on the io scheduler goes to
     * onAnalyticsPropertiesUpdated. An error is logged, and under RxJava rules it ends the
     * subscription, so later property changes would no longer be seen.
     */
    init {
        appseePropertiesRepo.propertiesFlow
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onAnalyticsPropertiesUpdated(this, it) },
                { Timber.e(it) }
            )
    }

    /**
     * startAppsee may stop the session again if analytics is disabled or the key, auth or
     * endpoint is missing.
     */
    private fun restartAppsee() {
        // The listener is cleared and the wrapper stopped before startAppsee, so the new start
        // re-registers the listener and rebuilds the start options from the current domain fields.
        stopRecording()
        wrapper.stop()
        startAppsee()
    }

    private fun registerListener() {
        wrapper.setListener(listener)
    }

    /**
     * Sets the user properties sent with the session. The instance name is the domain taken from
     * the SdkManager environment id. The language is the display name of the default locale, for
     * example "English". The version is whatever setAppVersion stored, and may be null.
     */
    private fun setInstanceInfoProperties() {
        wrapper.setUserProperty(
            PropertyKey.INSTANCE_ID.keyString,
            appseePropertiesRepo.instanceId
        )
        wrapper.setUserProperty(
            PropertyKey.INSTANCE_NAME.keyString,
            urlUtils.extractDomain(serviceNow.getEnvironmentId())
        )
        wrapper.setUserProperty(PropertyKey.LANGUAGE.keyString, Locale.getDefault().displayLanguage)
        wrapper.setUserProperty(PropertyKey.VERSION_NUMBER.keyString, versionNumber)
    }

    /**
     * Does everything stopRecording does and also stops the wrapper. Each failed guard in
     * startAppsee and a disabled flag route here.
     */
    private fun stopAppseeSession() {
        stopRecording()
        wrapper.stop()
    }

    /**
     * Only detaches the listener, so the wrapper session itself keeps running unless wrapper.stop
     * or wrapper.reset is also called.
     */
    private fun stopRecording() {
        wrapper.clearListener()
    }

    /**
     * startAppsee passes the endpoint URL as sessionName. A missing sys id is hex-encoded as an
     * empty string. The second and fourth StartOptions arguments are always null.
     */
    private fun createStartOptions(sessionName: String): StartOptions {
        val encodedSysId = hashUtils.toHex(userRepository.getSysId() ?: "")

        // Both domain fields are reloaded only when the lineage is null. If the lineage is set,
        // domainName is kept even when it is null. buildUser is called separately for each field.
        if (domainIdsLineage == null) {
            domainIdsLineage = userRepository.buildUser()?.domainIdsLineage
            domainName = userRepository.buildUser()?.domainName
        }

        Timber.d("Starting Appsee with domain name: $domainName, and domain id: $domainIdsLineage")

        return StartOptions(
            sessionName,
            null,
            encodedSysId,
            null,
            domainIdsLineage,
            domainName
        )
    }

    /**
     * trackScreens is updated before the session is started or stopped, so the listener's
     * session-start callback already follows the new flag.
     */
    private fun handleUpdatedAnalyticsValue() {
        val isAnalyticsEnabled = appseePropertiesRepo.isAnalyticsEnabled
        listener.trackScreens = isAnalyticsEnabled
        Timber.d("Appsee handleUpdatedAnalyticsValue: %s", isAnalyticsEnabled)
        when {
            !isAnalyticsEnabled -> {
                stopAppseeSession()
            }
            else -> {
                Timber.d("Attempting to start appsee from updated analytics value")
                startAppsee()
            }
        }
    }

    /**
     * Adds value to the named user property on the wrapper. Does nothing while analytics is
     * disabled.
     */
    fun recordNumericProperty(propertyName: String, value: Double) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        wrapper.incrementUserProperty(propertyName, value)
    }

    /**
     * Alias of recordNumericProperty with the same enabled check.
     */
    fun incrementProperty(keyName: String, by: Double) {
        recordNumericProperty(keyName, by)
    }

    /**
     * Only stores the version. It reaches the wrapper at the next startAppsee as a user property
     * and on each later event.
     */
    fun setAppVersion(version: String) {
        versionNumber = version
    }

    fun startSession() {
        startAppsee()
    }

    /**
     * Forgets the domain of the previous user, so the next start reloads it from the user.
     */
    fun clearUser() {
        domainName = null
        domainIdsLineage = null
    }

    /**
     * The web view interface is installed only while analytics is enabled, so a web view added
     * while disabled stays untracked after a later enable.
     */
    fun trackWebView(webView: WebView) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        wrapper.installWebViewInterface(webView)
    }

    /**
     * Goes through the screenType setter, so previousScreenType is updated too.
     */
    fun onScreenChanged(screenType: String) {
        this.screenType = screenType
    }

    /**
     * While impersonating, it returns before touching anything, so preferences, domain and consent
     * state are kept.
     */
    fun resetAppsee(impersonating: Boolean) {
        if (impersonating) {
            Timber.d("Impersonating - skip resetting Appsee")
            return
        }

        LogDispatcher.log("Resetting Appsee")

        // Order of the reset: clear stored analytics preferences, detach the listener, forget the
        // domain, reset the wrapper, then invalidate the consent check. Unlike stopAppseeSession,
        // wrapper.stop is not called here.
        analyticsPropertiesRepo.clearPreferences()
        stopRecording()

        domainName = null
        domainIdsLineage = null

        wrapper.reset()
        appseeConsentRepository.invalidateConsentCheck()
    }

    /**
     * A locally chosen opt level, stored as not coming from the server.
     */
    fun setAnalyticsOpt(opt: AnalyticsOptLevel) {
        saveAnalyticsOpt(opt, false)
    }

    /**
     * The level is stored only when both ids exist, but the wrapper's tracking level is set in
     * every case. So with a missing id, the running session changes while getAnalyticsOpt still
     * falls back to NO_OPT.
     */
    fun saveAnalyticsOpt(opt: AnalyticsOptLevel, sourceSystem: Boolean) {
        getInstanceAndUserIds()?.let { (instanceId, userId) ->
            appseePreferences.setOptLevel(instanceId, userId, opt)
            appseePreferences.setOptFromServer(instanceId, userId, sourceSystem)
        } ?: run {
            LogDispatcher.log("Unable to save analytics opt due to missing instanceId or userId")
        }
        
        wrapper.setTrackingLevel(opt)
    }

    /**
     * Both texts are required; otherwise nothing is sent. The event always reports the Modal
     * screen type and the acceptance "True". trackRedirectionAccepted reuses this with the
     * original URL as the function name and the redirect URL as the button name.
     */
    fun trackConfirmationAction(confirmationText: String?, buttonSelected: String?) {
        if (confirmationText == null || buttonSelected == null) return

        val properties = HashMap<String, Any>()
        properties[PropertyKey.APPLET_NAME.keyString] = appletName ?: ""
        properties[PropertyKey.FUNCTION_NAME.keyString] = confirmationText
        properties[PropertyKey.SCREEN_TYPE.keyString] = ScreenType.MODAL.value
        properties[PropertyKey.ACCEPTANCE.keyString] = "True"
        properties[PropertyKey.BUTTON_NAME.keyString] = buttonSelected
        addEvent(EventName.ACTION_CONFIRMATION.eventString, properties)
    }

    /**
     * Both channelType and mediaType must be non-null. The other string fields fall back to "".
     */
    fun trackCampaignCardTap(
        channelType: ChannelType?,
        sectionTitle: String?,
        itemId: String?,
        destinationScreenId: String?,
        mediaType: MediaType?
    ) {
        if (channelType == null || mediaType == null) return

        val properties = LinkedHashMap<String, Any>()
        properties[PropertyKey.APPLICATION_NAME.keyString] = channelType.value
        properties[PropertyKey.CONTENT_SECTION_TITLE.keyString] = sectionTitle ?: ""
        properties[PropertyKey.ITEM_ID.keyString] = itemId ?: ""
        // Only image and video cards carry an item type. A TEXT card is sent without the "Item
        // Type" key.
        if (mediaType == MediaType.IMAGE || mediaType == MediaType.VIDEO) {
            properties[PropertyKey.ITEM_TYPE.keyString] = mediaType.value
        }
        properties[PropertyKey.DESTINATION_SCREEN_ID.keyString] = destinationScreenId ?: ""

        addEvent(EventName.CAMPAIGNS_CARD_TAPPED.eventString, properties)
    }


    /**
     * Counts only sections of type CONTENT; a missing body or section list counts as none. For
     * example, a tab with 3 sections of which 2 are CONTENT sends a count of 2. A tab with no
     * CONTENT section sends nothing.
     */
    fun trackCampaignTabOpened(channelType: ChannelType?, tabName: String?, alpModel: AlpModel) {
        if (channelType == null) return

        val contentSections = alpModel.alpBodyModel?.sections?.filter { it.type == AlpSectionType.CONTENT } ?: emptyList()
        if (contentSections.isEmpty()) return

        val properties = LinkedHashMap<String, Any>()
        properties[PropertyKey.APPLICATION_NAME.keyString] = channelType.value
        properties[PropertyKey.TAB_NAME.keyString] = tabName ?: ""
        properties[PropertyKey.CONTENT_SECTIONS_COUNT.keyString] = contentSections.size

        addEvent(EventName.CAMPAIGNS_OPEN_TAB.eventString, properties)
    }

    /**
     * No event is sent unless the redirection has a title. appletName fills both the screen name
     * and the applet name.
     */
    fun trackCardFunctionTap(actionModel: RedirectionActionModel) {
        actionModel.redirection?.title?.let { cardFunctionTitle ->
            val params = HashMap<String, Any>()

            params[PropertyKey.FUNCTION_NAME.keyString] = cardFunctionTitle
            params[PropertyKey.SCREEN_NAME.keyString] = appletName ?: ""
            params[PropertyKey.APPLET_NAME.keyString] = appletName ?: ""

            // ALP screens are reported without a screen type
            screenType?.let {
                if (it.isNotEmpty()) {
                    if (screenType != "ALP") {
                        params[PropertyKey.SCREEN_TYPE.keyString] = screenType ?: ""
                    } else {
                        params[PropertyKey.SCREEN_TYPE.keyString] = ""
                    }
                } else {
                    params[PropertyKey.SCREEN_TYPE.keyString] = ""
                }
            } ?: let {
                params[PropertyKey.SCREEN_TYPE.keyString] = ""
            }


            val redirection = actionModel.redirection
            // The function id and screen id are added only when the destination provides them;
            // otherwise the keys are absent.
            redirection?.destination?.let {
                it.actionId?.let { actionId ->
                    params[PropertyKey.FUNCTION_ID.keyString] = actionId
                }
                it.documentId?.let { documentId ->
                    params[PropertyKey.SCREEN_ID.keyString] = documentId
                }
            }

            addEvent(EventName.CARD_FUNCTION_TAP.eventString, params)
        }
    }

    /**
     * Same screen-type rule as the tap events, but written under the trigger keys. Nothing is sent
     * without a redirection title.
     */
    fun trackFunctionSuccess(redirection: Redirection?) {
        redirection?.title?.let { functionTitle ->
            val params = HashMap<String, Any>()

            params[PropertyKey.FUNCTION_NAME.keyString] = functionTitle
            params[PropertyKey.SCREEN_NAME_TRIGGER.keyString] = appletName ?: ""

            screenType?.let {
                if (it.isNotEmpty()) {
                    if (screenType != "ALP") {
                        params[PropertyKey.SCREEN_TYPE_TRIGGER.keyString] = screenType ?: ""
                    } else {
                        params[PropertyKey.SCREEN_TYPE_TRIGGER.keyString] = ""
                    }
                } else {
                    params[PropertyKey.SCREEN_TYPE_TRIGGER.keyString] = ""
                }
            } ?: let {
                params[PropertyKey.SCREEN_TYPE_TRIGGER.keyString] = ""
            }

            redirection.destination?.let {
                it.actionId?.let { actionId ->
                    params[PropertyKey.FUNCTION_ID.keyString] = actionId
                }
                it.documentId?.let { documentId ->
                    params[PropertyKey.SCREEN_ID_TRIGGER.keyString] = documentId
                }
            }

            addEvent(EventName.FUNCTION_SUCCESS.eventString, params)
        }
    }

    /**
     * Unlike the tap events, the screen type is sent unchanged here, so an ALP screen reports
     * "ALP".
     */
    fun trackPhoneCall() {
        val params = LinkedHashMap<String, Any>()
        params[PropertyKey.SCREEN_TYPE.keyString] = screenType ?: ""
        params[PropertyKey.SCREEN_NAME.keyString] = appletName ?: ""

        addEvent(EventName.PHONE_CALL.eventString, params)
    }

    /**
     * Needs a button title. Function and screen ids are added only when the button's action is a
     * RedirectionActionModel with a destination. Other action types still send the event without
     * ids.
     */
    fun trackActionSheetTap(actionBtn: ActionButtonModel?) {
        actionBtn?.title?.let { title ->
            val params = HashMap<String, Any>()

            params[PropertyKey.FUNCTION_NAME.keyString] = title
            params[PropertyKey.SCREEN_NAME.keyString] = appletName ?: ""
            params[PropertyKey.APPLET_NAME.keyString] = appletName ?: ""

            screenType?.let {
                if (it.isNotEmpty()) {
                    if (screenType != "ALP") {
                        params[PropertyKey.SCREEN_TYPE.keyString] = screenType ?: ""
                    } else {
                        params[PropertyKey.SCREEN_TYPE.keyString] = ""
                    }
                } else {
                    params[PropertyKey.SCREEN_TYPE.keyString] = ""
                }
            } ?: let {
                params[PropertyKey.SCREEN_TYPE.keyString] = ""
            }

            (actionBtn.actionModel as? RedirectionActionModel)?.let { redirectionActionModel ->
                redirectionActionModel.redirection?.let { redirection ->
                    redirection.destination?.let { destination ->
                        destination.actionId?.let { actionId ->
                            params[PropertyKey.FUNCTION_ID.keyString] = actionId
                        }
                        // As in trackCardFunctionTap, the destination's document id is reported as
                        // the screen id.
                        destination.documentId?.let { documentId ->
                            params[PropertyKey.SCREEN_ID.keyString] = documentId
                        }
                    }
                }
            }
            addEvent(EventName.ACTION_SHEET_TAP.eventString, params)
        }
    }

    /**
     * Sends the same event name as trackActionSheetTap, but the ids come from the caller. A null
     * functionName sends nothing, and a null id leaves its key out.
     */
    fun trackActionSheetTapWithIds(functionName: String?, functionId: String?, screenId: String?) {
        functionName?.let {
            val params = HashMap<String, Any>()

            params[PropertyKey.APPLET_NAME.keyString] = appletName ?: ""
            params[PropertyKey.SCREEN_NAME.keyString] = appletName ?: ""
            params[PropertyKey.FUNCTION_NAME.keyString] = it

            functionId?.let { value -> params[PropertyKey.FUNCTION_ID.keyString] = value }
            screenId?.let { value -> params[PropertyKey.SCREEN_ID.keyString] = value }

            screenType?.let {
                if (it.isNotEmpty()) {
                    if (screenType != "ALP") {
                        params[PropertyKey.SCREEN_TYPE.keyString] = screenType ?: ""
                    } else {
                        params[PropertyKey.SCREEN_TYPE.keyString] = ""
                    }
                } else {
                    params[PropertyKey.SCREEN_TYPE.keyString] = ""
                }
            } ?: let {
                params[PropertyKey.SCREEN_TYPE.keyString] = ""
            }

            addEvent(EventName.ACTION_SHEET_TAP.eventString, params)
        }
    }

    /**
     * A null info keeps the previous scope. A non-null one overwrites both fields.
     */
    fun setAppScopeInfo(appScopeInfo: AppScopeInfo?) {
        appScopeInfo?.let {
            scopeId = it.scope
            scopeName = it.name
        }
    }

    /**
     * A null tab is ignored. Setting listener.screenName means the next session start opens a
     * screen with this tab name. This may be the first access to the listener, which creates it.
     */
    fun onTabOpened(tabName: String?) {
        tabName?.let {
            this.tabName = it
            listener.screenName = it
        }
    }

    /**
     * Reads the stored level, or NO_OPT when ids are missing, and applies it. startAppsee calls
     * this right after the wrapper starts.
     */
    fun applyInitialAnalyticsOpt() {
        val optLevel = getAnalyticsOpt()
        Timber.d("Setting initial Appsee analytics opt: " + optLevel)
        wrapper.setTrackingLevel(optLevel)
    }

    /**
     * Returns early while disabled, so addEvent's OPEN_TAB tab update is skipped on this path.
     */
    fun trackEvent(eventName: String) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        addEvent(eventName, emptyMap())
    }

    /**
     * The single value is sent under the "Value" key.
     */
    fun trackEvent(eventName: String, value: String) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        addEvent(eventName, mapOf(PropertyKey.VALUE.keyString to value))
    }

    /**
     * The screen id and applet name of the applet shown; the next events carry them.
     */
    fun trackValues(screenId: String?, appletName: String?) {
        this.screenId = screenId
        this.appletName = appletName
    }

    /**
     * The title of the screen shown; tap events send it as the screen and applet name.
     */
    fun setScreenTitle(title: String?) {
        appletName = title
    }

    /**
     * An applet (ALP) screen is shown: it becomes the current screen type.
     */
    fun trackScreen() {
        onScreenChanged(ScreenType.ALP.value)
    }

    fun trackRedirectionAccepted(originalUrl: String?, redirectUrl: String?) {
        trackConfirmationAction(originalUrl, redirectUrl)
    }

    /**
     * Every failed guard also stops the session, so calling this with disabled analytics or
     * incomplete config ends any session already running.
     */
    fun startAppsee() {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            Timber.d("Call to startAppsee() ignored due to disabled analytics")
            stopAppseeSession()
            return
        }

        val apiKey = appseePropertiesRepo.analyticsApiKey
        val apiAuth = appseePropertiesRepo.analyticsApiAuth

        if (apiKey.isNullOrEmpty() || apiAuth.isNullOrEmpty()) {
            LogDispatcher.log("Call to startAppsee aborted due to missing key or auth")
            Timber.d("Appsee apiKey is empty: ${apiKey.isNullOrEmpty()}")
            Timber.d("Appsee apiAuth is empty: ${apiAuth.isNullOrEmpty()}")
            stopAppseeSession()
            return
        }

        val endpointUrl = appseePropertiesRepo.analyticsEndpointUrl
        if (endpointUrl.isNullOrEmpty()) {
            LogDispatcher.log("No Appsee endpoint url, aborting startAppsee()")
            stopAppseeSession()
            return
        }

        // The listener is registered before wrapper.start, so it is attached when the session
        // begins.
        registerListener()

        Timber.d("Starting Appsee with key and auth")

        // The endpoint URL becomes the session name in the start options.
        val options = createStartOptions(endpointUrl)
        wrapper.start(apiKey, apiAuth, options)

        // Opt level and instance properties are applied only after the wrapper has started.
        applyInitialAnalyticsOpt()

        setInstanceInfoProperties()
    }

    /**
     * The OPEN_TAB check runs before the enabled check, so the tab name and listener screen are
     * updated even while analytics is disabled.
     */
    fun addEvent(eventName: String, properties: Map<String, Any?>) {
        if (eventName == EventName.OPEN_TAB.eventString) {
            onTabOpened(properties[PropertyKey.TAB_NAME.keyString] as String)
        }
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            Timber.d("Not adding Appsee event: $eventName, analytics is not enabled")
            return
        }

        // Entries with null values are dropped into a mutable HashMap copy. For example, {"Tab
        // Name" to "Home", "Value" to null} keeps only "Tab Name".
        val allProperties = properties.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(HashMap())

        // Add instance name if available
        val instanceName = urlUtils.extractDomain(serviceNow.getEnvironmentId())
        // Instance name, instance id and version overwrite any same-named keys from the caller.
        // When the instance name cannot be extracted, it is logged instead.
        instanceName?.let {
            allProperties[PropertyKey.INSTANCE_NAME.keyString] = instanceName
        }
        instanceName ?: LogDispatcher.log("instanceName is null in AppseeAnalyticsTracker.addEvent")
        // Add instance id if available
        appseePropertiesRepo.instanceId?.let { instanceId ->
            allProperties[PropertyKey.INSTANCE_ID.keyString] = instanceId
        }
        versionNumber?.let { allProperties[PropertyKey.VERSION_NUMBER.keyString] = it }

        // containsKey checks the caller's original map. So a caller that passes "Scope Name"
        // mapped to null has that entry dropped above, and it also blocks the stored scope name;
        // the event then has no scope name.
        if (!properties.containsKey(PropertyKey.SCOPE_NAME.keyString)) {
            scopeName?.let {
                allProperties[PropertyKey.SCOPE_NAME.keyString] = it
            }
        }

        if (!properties.containsKey(PropertyKey.SCOPE_ID.keyString)) {
            scopeId?.let {
                allProperties[PropertyKey.SCOPE_ID.keyString] = it
            }
        }

        wrapper.addEvent(eventName, allProperties)
    }

    /**
     * A non-null id is passed to the wrapper's startScreen. Null, or disabled analytics, does
     * nothing.
     */
    fun setUserIdentifier(userId: String?) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        userId?.let {
            wrapper.startScreen(it)
        }
    }

    /**
     * Adds a screen action to the wrapper, only while analytics is enabled.
     */
    fun recordAction(actionName: String) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) {
            return
        }

        wrapper.addScreenAction(actionName)
    }

    fun getConsentRequirements(): Single<AppseeConsentRequirements> {
        return appseeConsentRepository.fetchConsentRequirements()
    }

    /**
     * The stored integer is used as an ordinal into AnalyticsOptLevel.values(); for example, 0
     * maps to the first declared constant. Missing ids return NO_OPT and log.
     */
    fun getAnalyticsOpt(): AnalyticsOptLevel {
        val optLevel = getInstanceAndUserIds()?.let { (instanceId, userId) ->
            val index = appseePreferences.getOptLevel(
                instanceId,
                userId
            )
            AnalyticsOptLevel.values()[index]
        }
        return optLevel ?: AnalyticsOptLevel.NO_OPT.also { LogDispatcher.log("Unable to fetch analytics opt due to missing instanceId or userId") }
    }

    fun getConsentStateFlow(): Observable<AppseeConsentRequirements> {
        return consentHelper.consentRequirementsObservable
    }

    fun getPreviousScreenType(): String? {
        return previousScreenType
    }

    /**
     * Both ids must be non-empty. An empty or null instance id, or a missing sys id, returns null.
     */
    fun getInstanceAndUserIds(): Pair<String, String>? {
        val instanceId = appseePropertiesRepo.instanceId
        val userId = userRepository.getSysId() ?: ""

        return if (userId.isNotEmpty() && !instanceId.isNullOrEmpty()) Pair(instanceId, userId) else null
    }

    /**
     * Read from the config on every access, so it follows property updates immediately.
     */
    val isAnalyticsEnabled: Boolean
        get() {
            return appseePropertiesRepo.isAnalyticsEnabled
        }

    internal val propertiesFlow: Observable<PropertiesEvent<AnalyticsPropertiesPreferences.AnalyticsProperty>>
        get() {
            return appseePropertiesRepo.propertiesFlow
        }

    /**
     * True only when analytics is enabled, shouldTrackAnalytics() returns false, and the consent
     * source is non-system.
     */
    fun shouldStartAppsee(): Boolean {
        return isAnalyticsEnabled &&
                (!consentHelper.shouldTrackAnalytics() && consentHelper.isNonSystemConsentSource)
    }

    /**
     * A null user or null lineage is ignored. The return exits onUserUpdated itself for a blank
     * lineage. Only a different lineage stores the new domain and restarts, so the next start
     * options carry it.
     */
    fun onUserUpdated(user: UserModel?) {
        user?.let {
            it.domainIdsLineage?.let { domainIdsLineage ->
                if (domainIdsLineage.isBlank()) return
                if (domainIdsLineage != this.domainIdsLineage) {
                    this.domainIdsLineage = domainIdsLineage
                    this.domainName = it.domainName
                    restartAppsee()
                }
            }
        }
    }


    // A change of the enabled flag takes precedence over key or auth changes
    private fun onAnalyticsPropertiesUpdated(
        appseeAnalyticsTracker: AnalyticsTracker,
        propertiesEvent: PropertiesEvent<AnalyticsPropertiesPreferences.AnalyticsProperty>) {
        // All changed properties are scanned first. An event that changes both the enabled flag
        // and the key therefore runs only handleUpdatedAnalyticsValue. Changes to other
        // properties, such as the endpoint URL, trigger nothing. The tracker is passed in
        // explicitly, and init passes this.
        var propertyChanged = false
        var authOrKeyChange = false
        for (prop in propertiesEvent.changedProperties) {
            val propName = prop.name
            if (propName == AnalyticsPropertiesPreferences.AnalyticsProperty.ANALYTICS_IS_ENABLED.name) {
                propertyChanged = true
            } else if (propName == AnalyticsPropertiesPreferences.AnalyticsProperty.ANALYTICS_API_AUTH.name ||
                propName == AnalyticsPropertiesPreferences.AnalyticsProperty.ANALYTICS_API_KEY.name) {
                authOrKeyChange = true
            }
        }
        if (propertyChanged) {
            appseeAnalyticsTracker.handleUpdatedAnalyticsValue()
        } else if (authOrKeyChange) {
            appseeAnalyticsTracker.restartAppsee()
        }
    }

    /**
     * On session start, it calls SNAnalytics.startScreen with screenName, but only when
     * trackScreens is true. The screen-detection callback returns null for every screen.
     */
    class AppseeListener(var trackScreens: Boolean, var screenName: String?): SNAnalyticsListener {

        override fun onSNAnalyticsSessionStarted(sessionId: String) {
            if (trackScreens){
                SNAnalytics.startScreen(screenName)
            }
        }

        override fun onSNAnalyticsSessionEnded(sessionId: String) {

        }

        override fun onSNAnalyticsScreenDetected(name: String?, context: WeakReference<Activity>?, fragmentContext: WeakReference<Fragment>?): String? {
            return null
        }

    }

    /**
     * Keys used for Appsee Analytics. Each Key corresponds to a name we want to show in the Appsee reports.
     */
    enum class PropertyKey(val keyString: String) {
        BUTTON_TYPE("Button Type"),
        DEEP_LINK("Deep Link"),
        NOTIFICATION("Notification"),
        /**
         * For OPEN_TAB events, addEvent casts the value under this key to String to update the
         * current tab.
         */
        TAB_NAME("Tab Name"),
        APPLET_NAME("Applet Name"),
        REDIRECTION_TITLE("Redirection Title"),
        FUNCTION_NAME("Function Name"),
        FUNCTION_ID("Function Id"),
        SCREEN_TYPE("Screen Type"),
        SCREEN_NAME("Screen Name"),
        SCREEN_ID("Screen Id"),
        LOGIN_COUNT("Login Count"),
        VALUE("Value"),
        DURATION("Duration"),
        LANGUAGE("Language"),
        CHART_TYPE("Chart Type"),
        CHART_TITLE("Chart Title"),
        APPLET_TYPE("Applet Type"),
        FILTER_FIELDS_COUNT("Number Of Filter Fields"),
        FILTER_SORT_NAME("Sorting Field Name"),
        FILTER_CATEGORIES_DEFINED("Categories Defined"),
        CHART_ORIENTATION("Chart Orientation"),
        APPLET_LAUNCHER_NAME("Applet Launcher Name"),
        /**
         * addEvent fills this key, and the instance id and version keys, on every event,
         * overwriting caller values.
         */
        INSTANCE_NAME("Instance Name"),
        INSTANCE_ID("Instance Id"),
        APPLICATION_NAME("App Name"),
        CONTENT_SECTIONS_COUNT("Number of Content Sections In The Tab"),
        CONTENT_SECTION_TITLE("Content Section Title"),
        ITEM_ID("Item Id"),
        DESTINATION_SCREEN_ID("Destination Screen Id"),
        APPLET_ID("Applet Id"),
        ITEM_TYPE("Item Type"),
        OFFLINE_METHOD("Offline method"),
        ONLINE_METHOD("Online method"),
        METHOD("Method"),
        SYNC_STATUS("Sync Status"),
        LOCAL_NOTIFICATION_TYPE("Local Notification Type"),
        ACTION_LABEL("Action Label"),
        ACTION_NAME("Action Name"),
        ACTION_STATE("State"),
        ACTION_TYPE("Action Type"),
        ACTION_STATUS("Status"),
        ALP_TITLE("ALP Title"),
        NOTIFICATION_NAME("Notification Name"),
        SWIPE("Swipe"),
        EVENT_TYPE("Event Type"),
        ACCEPTANCE("Acceptance"),
        BUTTON_NAME("Button Name"),
        VERSION_NUMBER("Version Number"),
        RESPONSE_TIME("Response Time"),
        DOCUMENT_ID("Document Id"),
        DATA_SOURCE_NAME("Data Source Name"),
        GENIUS_TYPE("Genius Type"),
        GENIUS_RESULT_DOCUMENT_ID("Genius Result Doc ID"),
        GENIUS_RESULT_TITLE("Genius Result Title"),
        CLICKED_ACTION_LABEL("Clicked Action Label"),
        FOCUSED_SEGMENT_INDEX("Focused Segment Index"),
        CLICK_POSITION("Click Position"),
        DOCUMENT_TITLE("Document Title"),
        SEARCH_QUERY("Search Query"),
        DESCRIPTION("Description"),
        RESPONSE("Response"),
        ULINK_SCREEN_TYPE("Screen type"),
        ULINK_SCREEN_ID("Screen ID"),
        ULINK_ORIGINATING_LINK("Originating link"),
        MAP_MRP("Max MRP Records"),
        MAP_MRP_RADIUS("POIs Within Max Radius"),
        MAP_POI_MAX_DISTANCE("Max Distanced POI"),
        MAP_NUMBER_OF_PINS("Number Of Pins"),
        MAP_NUMBER_OF_RECORDS("Number Of Records"),
        MAP_INITIAL_VIEW("Initial View"),
        NETWORK_MODE("Network Mode"),
        /**
         * SCOPE_ID and SCOPE_NAME are filled from the stored scope only when the caller omitted
         * them.
         */
        SCOPE_ID("Scope Id"),
        SCOPE_NAME("Scope Name"),
        SCREEN_TYPE_TRIGGER("Screen Type Trigger"),
        SCREEN_NAME_TRIGGER("Screen Name Trigger"),
        SCREEN_ID_TRIGGER("Screen Id Trigger"),
        FILE_TYPE("File Type"),
        FILE_SIZE("File Size"),
        FILE_ERROR_REASON("Error Reason"),
        FILE_ERROR_CODE("Error Code"),
        FILE_UPLOAD_SOURCE("Upload Source"),
        FILES_UPLOADED("Number of Files Uploaded"),
        FILES_TOTAL_SIZE_UPLOADED("Total Size of Files Uploaded");

        /**
         * Returns the same string as keyString.
         */
        val keyName: String get() = keyString
    }

    /**
     * Events used for Appsee Analytics. Each event corresponds to an event we want to show in the Appsee reports.
     */
    enum class EventName(val eventString: String) {
        FAVORITE_SCREEN_SAVE("Save View Tap"),
        FAVORITE_SCREEN_OPEN("Save View Open"),
        FIELD_ACTION("Field Action"),
        APP_LAUNCH_EXTERNAL("App Launch External"),
        OPEN_APPLET("Open Applet"),
        /**
         * addEvent handles this event specially by reading its TAB_NAME property before sending.
         */
        OPEN_TAB("Open Tab"),
        TAP_CHART_PREVIEW("Tap Chart Preview"),
        OPEN_CHART_APPLET("Open Chart Applet"),
        FOOTER_FUNCTION("Footer Function"),
        OPEN_FILTERS_DIALOG("Open Filters Dialog"),
        USER_LOGIN("User Login"),
        VOICE_SEARCH_START("Voice Search Start"),
        SEARCH_START("Search Start"),
        QUICK_ACTION_TAPPED("Quick Action Tapped"),
        SEARCH_PILLS_TAPPED("Search Pills Tap"),
        SEARCH_COMPLETE("Search Complete"),
        CANCEL_DOWNLOAD("Cancel Download"),
        CAMPAIGNS_OPEN_TAB("Open tab content section"),
        CAMPAIGNS_CARD_TAPPED("Card Tapped"),
        ENABLE_BACKGROUND_DOWNLOAD("Enable Background Download"),
        DISABLE_BACKGROUND_DOWNLOAD("Disable Background Download"),
        GO_OFFLINE("Go Offline Tapped"),
        GO_ONLINE("Go Online Tapped"),
        SYNC_COMPLETE("Sync Complete"),
        LOCAL_NOTIFICATION_TAPPED("Local Notification Tapped"),
        OFFLINE_CACHE_EXPIRED("Offline Cache Expired"),
        UPDATE_CACHE_TAPPED("Update Cache Tapped"),
        CACHE_UPDATED_SUCCESSFULLY("Offline Cache Updated Successfully"),
        NOTIFICATION_ACTION("Action From Push"),
        ALL_NOTIFICATIONS_DISABLED("All Notifications Disabled"),
        INDIVIDUAL_NOTIFICATION_DISABLED("Individual Notification Disabled"),
        PHOTO_SEARCH_START("Photo Search Start"),
        CHAT_LAUNCHED("Chat Launched"),
        SWIPE_ACTION("Swipe Action"),
        ACTION_SHEET_TAP("Action Sheet Tap"),
        ADD_DETAIL("Add Detail"),
        PHONE_CALL("Phone Call"),
        ACTION_CONFIRMATION("Action Confirmation"),
        CASE_REJECT("Case Reject"),
        START_IMPERSONATION("Start Impersonation"),
        END_IMPERSONATION("End Impersonation"),
        ACTIVITY_STREAM_RIBBON_ACTION("Activity Stream Ribbon Action"),
        SEARCH_RESULT_CLICK("Search Result Click"),
        GENIUS_RESULT_CLICK("Search Genius Result Action Click"),
        SELECT_ONE_TAP("Select One Rating Tapped"),
        SPANNABLE_TAP("Spannable Rating Tapped"),
        OPEN_DYNAMIC_SEGMENT_FORM("Open Dynamic Segment Form"),
        PARAMETER_SCREEN_OPENED("Parameter Screen Opened"),
        OPEN_SORTING_DIALOG("Open Sorting Dialog"),
        RE_AUTHENTICATION_BUTTON_TAPPED("Tapped on Re-authentication action"),
        RE_AUTHENTICATION_ACTION_EXECUTED("Re-authentication action executed"),
        ACTIVITY_STREAM_FILE_UPLOAD_ERROR("File Upload Error"),
        ACTIVITY_STREAM_FILE_UPLOAD_COMPLETE("File Upload Completion"),

        OPEN_INDOOR_MAP("Open Indoor Map"),
        OPEN_ROUTE_OVERVIEW("Open Route Overview"),
        OPEN_STEP_DIRECTIONS("Open Step Directions"),
        CLOSE_INDOOR_MAPS("Close Indoor Map"),

        OPEN_MAP_FOR_RESERVATION("Open Map for Reservation"),
        CLICK_RESERVABLE_SPACE("Click Reservable Space"),
        SELECT_RESERVABLE_SPACE("Select Reservable Space"),
        DESELECT_SPACE("Deselect Space"),
        VIEW_SELECTED_SPACES("View Selected Spaces"),
        SWITCH_FLOOR("Switch Floor"),
        CLOSE_RESERVATION_MAP("Close Reservation on Map"),

        RESERVATION_MAP_OPEN("Reservation Map Open"),
        RESERVATION_MAP_PIN_TAP("Reservation Map Pin Tap"),
        RESERVATION_MAP_SELECT_SPACES("Reservation Map Select Spaces"),
        RESERVATION_MAP_SWITCH_FLOOR_TAP("Reservation Map Switch Floor Tap"),
        RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP("Reservation Map Selected Spaces View Tap"),
        RESERVATION_MAP_DESELECT_SPACES("Reservation Map Deselect Spaces"),
        RESERVATION_MAP_CLOSE("Reservation Map Close"),

        FENTELIN_MAP_OPEN("Fentelin Map Open"),
        FENTELIN_ROUTE_OVERVIEW_OPEN("Fentelin Route Overview Open"),
        FENTELIN_VIEW_STEPS_TAP("Fentelin View Steps Tap"),
        FENTELIN_MAP_CLOSE("Fentelin Map Close"),

        UNIVERSAL_LINK_SCREEN_OPENED("Opened universal linking screen"),

        PUSH_NOTIFICATION_TAPPED("Notification Tap"),

        CARD_FUNCTION_TAP("Card Function Tap"),
        FUNCTION_SUCCESS("Function Success"),
        MAP_SCREEN_OPEN("Map Screen Open");

        /**
         * Returns the same string as eventString.
         */
        val eventName: String get() = eventString
    }

    /**
     * The label getter returns stringValue; CacheOperation, OutcomeStatus and AppState follow the
     * same pattern.
     */
    enum class ConnectivityEvent(val stringValue: String) {
        MANUAL("Manual"),
        LOST_SERVICE("Lost Service"),
        REGAIN_SERVICE("Regain Service");

        val label: String get() = stringValue
    }

    enum class CacheOperation(val stringValue: String) {
        DOWNLOAD("Download"),
        UPDATE("Update");

        val label: String get() = stringValue
    }

    enum class OutcomeStatus(val stringValue: String) {
        SUCCESS("Success"),
        ERROR("Error");

        val label: String get() = stringValue
    }

    enum class AppState(val stringValue: String) {
        FOREGROUND("Foreground"),
        BACKGROUND("Background");

        val label: String get() = stringValue
    }

    enum class SettingsScreen(val screenString: String) {
        SETTINGS("Settings"),
        PUSH_NOTIFICATIONS("Notifications");

        fun getScreenLabel(): String = screenString
    }

    /**
     * The value is sent under the "App Name" key by the campaign events.
     */
    enum class ChannelType(val value: String) {
        AGENT("Agent"),
        MOBILE("Request"),
        ONBOARDING("Onboarding"),
        SUPPORT("Now Support"),
        WHITELABEL("White label"),
        NONE("No identifier")
    }

    /**
     * Only VIDEO and IMAGE are reported as an item type by trackCampaignCardTap.
     */
    enum class MediaType(val value: String) {
        VIDEO("Video"),
        IMAGE("Image"),
        TEXT("Text")
    }

    /**
     * cacheStatusValue returns the same string as value.
     */
    enum class CacheStatus(val value: String) { CACHE_EXPIRED("Offline Cache Expired/Missing"); val cacheStatusValue: String get() = value }

    /**
     * The tap events compare screenType literally with "ALP", the value of ALP. MODAL is the fixed
     * type of confirmation events.
     */
    enum class ScreenType(val value: String) {
        MAP("Map"),
        CALENDAR("Calendar"),
        LIST("List"),
        BROWSER("Browser"),
        ALP("ALP"),
        FORM("Form"),
        ACTIVITY_STREAM("ActivityStream"),
        MODAL("Modal"),
        CUSTOM_MAP("CustomMap"),
        CELLS("Cells"),
        CHART_TEMPLATE("ChartTemplate"),
        REDIRECTION_LIST("RedirectionList"),
        SEARCH("Search"),
        URL("Url"),
        BASIC_TEMPLATE("BasicTemplate");

        val screenValue: String get() = value
    }

    /**
     * resultValue returns the same string as value.
     */
    enum class OperationResult(val value: String) {
        SUCCESS("Success"),
        FAILURE("Failure");

        val resultValue: String get() = value
    }
}
