/*
 * Collects client context for a chat server from a fixed table of named context items. Each item
 * may be gated by an Android runtime permission, and each may add data entries.
 * generateContextData merges host-supplied custom context with the data of every permitted item.
 * generateContextPermissionResponse answers a server request by first asking for any missing
 * permissions that the manifest declares, then reporting whether each requested key is permitted.
 * When permissions are requested, the response waits for a local broadcast with action
 * "permissions" before building its result.
 */
package com.zennetec.nowchat.network

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.DeviceInfo
import javax.inject.Provider
import io.reactivex.Single
import java.util.TimeZone

class AppContextManager(
    val deviceInfo: DeviceInfo,
    private val nowChat: Provider<NowChat>,
    private val context: Context,
    internal val localBroadcastManager: LocalBroadcastManager,
    private val permissionHelper: PermissionHelper
) {
    /**
     * Keys are the exact names a server request uses. buildContextMap and
     * getRequiredAndroidPermission look items up by these strings, so an unknown or differently
     * cased key counts as unpermitted and needs no permission.
     */
    internal val contextItems: Map<String, ContextItem> = mapOf(
        "location" to LocationContextItem(),
        "MobileAppVersion" to MobileAppVersionContextItem(),
        "deviceTimeZone" to DeviceTimeZoneContextItem(),
        "DeviceType" to DeviceTypeContextItem(),
        "permissionToUseCamera" to CameraContextItem(),
        "permissionToUsePhoto" to PhotoContextItem(),
        "MobileOS" to MobileOSContextItem()
    )

    abstract class ContextItem {
        /**
         * The Android permission associated with the context item, or null if none is required.
         */
        open fun getAndroidPermission(): String? = null

        /**
         * Whether the context item is permitted, given the passed-in helper.
         */
        open fun isPermitted(permissionHelper: PermissionHelper): Boolean =
            getAndroidPermission()
                ?.let {
                    // An item with no permission skips this lookup and falls through to true, so
                    // it is always permitted.
                    permissionHelper.isPermissionGranted(it)
                }
                ?: true

        // The default null adds nothing, because generateContextData treats null as an empty map.
        open fun getContextData(): Map<String, Any>? = null
    }

    /**
     * Location and camera items only gate permission status and add no data of their own.
     */
    inner class LocationContextItem : ContextItem() {
        override fun getAndroidPermission() = Manifest.permission.ACCESS_FINE_LOCATION
    }

    inner class MobileAppVersionContextItem : ContextItem() {
        override fun getContextData() = mutableMapOf<String, Any>().apply {
            // Map values must be non-null. A missing callback or a null version therefore becomes
            // an empty string.
            put("mobileAppVersion", nowChat.get().nowChatCallback?.provideMobileAppVersion() ?: "")
        }
    }

    class DeviceTimeZoneContextItem : ContextItem() {
        override fun getContextData() = mutableMapOf<String, Any>().apply {
            put("timeZone", TimeZone.getDefault().id)
        }
    }

    inner class DeviceTypeContextItem : ContextItem() {
        override fun getContextData() = mutableMapOf<String, Any>().apply {
            put("deviceType", deviceInfo.getDeviceType())
        }
    }

    class CameraContextItem : ContextItem() {
        override fun getAndroidPermission() = Manifest.permission.CAMERA
    }

    /**
     * With no permission and no data, this item always reports permitted and contributes nothing.
     */
    class PhotoContextItem : ContextItem()

    inner class MobileOSContextItem : ContextItem() {
        override fun getContextData() = mutableMapOf<String, Any>().apply {
            put("mobileOS", deviceInfo.getOsVersion())
        }
    }

    /**
     * Maps each key of the requested map to whether its context item in [contextItems] is permitted.
     * Keys without a matching context item map to false.
     */
    internal fun buildContextMap(permissionMap: Map<String, Any?>, contextItems: Map<String, ContextItem>): Map<String, Boolean> {
        val statusMap = mutableMapOf<String, Boolean>()
        for (item in permissionMap) {
            // The request's values are ignored and only its keys matter. For example, {"location":
            // x, "foo": y} with location denied gives {"location": false, "foo": false}.
            statusMap[item.key] = contextItems[item.key]?.isPermitted(permissionHelper) ?: false
        }
        return statusMap
    }

    private fun getRequiredAndroidPermission(key: String): String? {
        // Returns null both for unknown keys and for items that need no permission.
        return contextItems[key]?.getAndroidPermission()
    }

    fun generateContextData(): Map<String, Any> {
        val contextDataMap = mutableMapOf<String, Any>()

        // Custom context goes in first, so a built-in item entry with the same key overwrites it.
        contextDataMap.putAll(nowChat.get().nowChatCallback?.provideCustomContext().orEmpty())

        // Items are visited in the map's insertion order, and associate keeps the last value for a
        // duplicate key.
        contextDataMap.putAll(contextItems.values
            .filter { it.isPermitted(permissionHelper) }
            .flatMap { it.getContextData().orEmpty().asSequence() }
            .associate { entry -> entry.key to entry.value }
        )

        return contextDataMap
    }

    fun generateContextPermissionResponse(serverContextReq: Map<String, Any?>): Single<Map<String, Boolean>> {
        return Single.create {
            // The receiver is registered before any permission activity starts, and it unregisters
            // itself after its first delivery.
            val permissionReceiver = object : MAMBroadcastReceiver() {
                override fun onMAMReceive(context: Context, intent: Intent) {
                    it.onSuccess(buildContextMap(serverContextReq, contextItems))
                    localBroadcastManager.unregisterReceiver(this)
                }
            }
            localBroadcastManager.registerReceiver(permissionReceiver, IntentFilter("permissions"))

            // Keys with no item or no permission drop out at filterNotNull. Only permissions that
            // are declared in the manifest and not yet granted are requested.
            val actualPermissionItems = serverContextReq.keys.map(::getRequiredAndroidPermission)
                .filterNotNull()
                .filter(permissionHelper::existsInManifest)
                .filterNot { permissionHelper.isPermissionGranted(it) }
            // With nothing to ask for, the receiver is removed and the map is emitted at once,
            // without starting any activity.
            if (actualPermissionItems.isEmpty()) {
                NowChatLog.d("PERMISSIONS: Not asking for permissions, all have been filtered out as granted or not in manifest.").run {
                    localBroadcastManager.unregisterReceiver(permissionReceiver)
                    it.onSuccess(buildContextMap(serverContextReq, contextItems))
                }
            }else {
                NowChatLog.d("PERMISSIONS: requesting permissions for: $actualPermissionItems")
                // From here, the Single stays pending until a "permissions" local broadcast
                // reaches the receiver, which then builds the map from the grant states at that
                // moment.
                context.startActivity(permissionHelper.getPermissionRequestIntent(actualPermissionItems, true))
            }
        }
    }
}
