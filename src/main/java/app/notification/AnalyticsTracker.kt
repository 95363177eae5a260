/*
 * Records notification and push analytics events through a tracker that is taken from a Provider
 * on each call, so a method sends nothing when the provider yields null. Each tracking method adds
 * event-specific keys to a property map and then adds one named event. The map is either supplied
 * by the caller or created fresh. A caller's map is modified in place, so a reused map keeps the
 * added keys. trackNotificationAction also sets the app version and starts the tracker before
 * sending its event.
 */
package app.notification

import android.os.Bundle

import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker

import javax.inject.Provider

/**
 * Wrapper around [AppseeAnalyticsTracker] for analytic events related to notifications and push
 */
class AnalyticsTracker(private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>) {

    /**
     * The version is set before the tracker is started, and each line fetches the tracker from the
     * provider separately.
     */
    fun startSession() {
        appseeAnalyticsTracker.get()?.setAppVersion("15.2.0")
        appseeAnalyticsTracker.get()?.startAppsee()
    }

    @JvmOverloads
    fun trackCacheExpiryNotificationTapped(tappedIntent: Bundle?, properties: MutableMap<String, Any> = hashMapOf()) {
        // The tracker is fetched once, so the null check and addEvent use the same instance.
        val tracker = appseeAnalyticsTracker.get()
        tappedIntent?.run {
            // Only a tap whose bundle carries this screen-source value is recorded. A null bundle,
            // another source or a null tracker records nothing.
            if (tracker != null && getString("key_screen_source") == "FLAG_CACHE_EXPIRY_NOTIFICATION") {
                properties[AppseeAnalyticsTracker.PropertyKey.LOCAL_NOTIFICATION_TYPE.keyName] = AppseeAnalyticsTracker.CacheStatus.CACHE_EXPIRED.cacheStatusValue
                tracker.addEvent(AppseeAnalyticsTracker.EventName.LOCAL_NOTIFICATION_TAPPED.eventName, properties)
            }
        }
    }

    @JvmOverloads
    fun trackAllNotificationsDisabled(properties: MutableMap<String, Any> = hashMapOf()) {
        appseeAnalyticsTracker.get()?.addEvent(AppseeAnalyticsTracker.EventName.ALL_NOTIFICATIONS_DISABLED.eventName, properties)
    }

    @JvmOverloads
    fun trackIndividualNotificationDisabled(notificationName: String, properties: MutableMap<String, Any> = hashMapOf()) {
        // The notification name is written into the map only when a tracker exists.
        appseeAnalyticsTracker.get()?.run {
            properties[AppseeAnalyticsTracker.PropertyKey.NOTIFICATION_NAME.keyName] = notificationName
            addEvent(AppseeAnalyticsTracker.EventName.INDIVIDUAL_NOTIFICATION_DISABLED.eventName, properties)
        }
    }

    @JvmOverloads
    fun trackNotificationAction(
        notificationAction: NotificationAction,
        success: Boolean = false,
        analyticsProperties: MutableMap<String, Any> = hashMapOf()
    ) {
        // The block runs only when the provider returns a tracker. The event is still sent when
        // every optional field of the action is null.
        appseeAnalyticsTracker.get()?.apply {
            setAppVersion("15.2.0")
            startAppsee()

            // Each optional field is copied only when it is non-null, so a missing value leaves
            // any key the caller already put in the map untouched.
            notificationAction.pushNotification?.instanceName?.let { instanceName ->
                analyticsProperties[AppseeAnalyticsTracker.PropertyKey.INSTANCE_NAME.keyName] = instanceName
            }

            notificationAction.pushNotification?.instanceId?.let {
                analyticsProperties[AppseeAnalyticsTracker.PropertyKey.INSTANCE_ID.keyName] = it
            }

            notificationAction.label?.let {
                analyticsProperties[AppseeAnalyticsTracker.PropertyKey.ACTION_LABEL.keyName] = it
            }

            // True maps to the foreground label and false to the background label; null adds no
            // key.
            notificationAction.foreground?.let {
                analyticsProperties[AppseeAnalyticsTracker.PropertyKey.ACTION_STATE.keyName] = if (it) {
                    AppseeAnalyticsTracker.AppState.FOREGROUND.label
                } else {
                    AppseeAnalyticsTracker.AppState.BACKGROUND.label
                }
            }

            notificationAction.type?.let {
                analyticsProperties[AppseeAnalyticsTracker.PropertyKey.ACTION_TYPE.keyName] = it
            }

            // The status is always set, and success defaults to false, so a caller that omits it
            // reports an error.
            analyticsProperties[AppseeAnalyticsTracker.PropertyKey.ACTION_STATUS.keyName] = if (success) {
                AppseeAnalyticsTracker.OutcomeStatus.SUCCESS.label
            } else {
                AppseeAnalyticsTracker.OutcomeStatus.ERROR.label
            }

            addEvent(AppseeAnalyticsTracker.EventName.NOTIFICATION_ACTION.eventName, analyticsProperties)
        }
    }
}
