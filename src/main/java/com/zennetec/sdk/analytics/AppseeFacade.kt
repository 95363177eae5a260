/*
 * Wraps the static SNAnalytics API so callers use an instance that can be injected. Most methods
 * forward directly. A few add debug logging (events, screens, tracking level) or guard their
 * input: a null listener is ignored and a null user property is dropped with a warning.
 * setTrackingLevel converts the SDK's AnalyticsOptLevel into an SNAnalyticsTrackingLevel.
 */
package com.zennetec.sdk.analytics

import android.webkit.WebView
import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.StartOptions
import logging.Logger

class AppseeFacade {

    fun addEvent(eventName: String, propertyMap: Map<String, Any>) {
        Logger.debug("Adding Appsee event: $eventName with propertyMap: $propertyMap")
        SNAnalytics.addEvent(eventName, propertyMap)
    }

    fun addScreenAction(actionName: String) {
        SNAnalytics.addScreenAction(actionName)
    }

    fun incrementUserProperty(propertyName: String, amount: Double) {
        SNAnalytics.incUserProperty(propertyName, amount)
    }

    fun installWebViewInterface(webView: WebView) {
        SNAnalytics.installJavascriptInterface(webView)
    }

    fun clearListener() {
        SNAnalytics.setListener(null)
    }

    fun reset() {
        SNAnalytics.reset()
    }

    /**
     * A null callback is ignored and leaves any previous listener in place; clearListener is the
     * way to remove it.
     */
    fun setListener(sdkControlCallback: SNAnalyticsListener?) {
        sdkControlCallback?.let {
            SNAnalytics.setListener(it)
        }
    }

    fun setTrackingLevel(trackingLevel: AnalyticsOptLevel) {
        // NO_OPT maps to Disabled. Every other level is looked up by name through valueOf(type),
        // which throws IllegalArgumentException if type matches no SNAnalyticsTrackingLevel
        // constant.
        val trackingConsent = if (trackingLevel == AnalyticsOptLevel.NO_OPT) {
            SNAnalyticsTrackingLevel.Disabled
        } else {
            SNAnalyticsTrackingLevel.valueOf(trackingLevel.type)
        }
        Logger.debug("Setting analytics tracking level: $trackingConsent")
        SNAnalytics.setTrackingConsent(trackingConsent)
    }

    fun setUserProperty(name: String, value: Any?) {
        // Null values never reach SNAnalytics.setUserProperty; they are logged and skipped.
        if (value == null) {
            Logger.warn("Attempting to set null user property $name in AppseeFacade")
            return
        }
        SNAnalytics.setUserProperty(name, value)
    }


    fun start(key: String, auth: String, startOptions: StartOptions) {
        SNAnalytics.start(key, auth, startOptions)
    }

    fun startScreen(screenName: String) {
        Logger.debug("Starting Appsee screen: $screenName")
        SNAnalytics.startScreen(screenName)
    }

    fun stop() {
        SNAnalytics.stop()
    }
}
