package com.zennetec.nowchat.repo

/**
 * The device type sent along with every answer.
 */
enum class DeviceType(val stringValue: String?) {
    ANDROID("android")
}
