package com.zennetec.nowchat.utilities

import android.os.Build
import com.zennetec.nowchat.repo.DeviceType

/**
 * The device as the chat context describes it.
 */
class DeviceInfo {
    fun getDeviceType(): String = DeviceType.ANDROID.stringValue ?: ""

    fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE}"
}
