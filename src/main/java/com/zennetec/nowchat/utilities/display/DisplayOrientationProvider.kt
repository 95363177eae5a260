package com.zennetec.nowchat.utilities.display

/**
 * The orientation of the display.
 */
internal interface DisplayOrientationProvider {
    fun currentDisplayOrientation(): DisplayOrientation

    fun findDisplayOrientationFromValue(value: Int): DisplayOrientation
}
