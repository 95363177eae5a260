/*
 * Formats an int's low 24 bits as uppercase #RRGGBB, dropping alpha.
 */
package com.zennetec.mobilesky.utils

fun Int.toHexColor(): String {
    return String.format("#%06X", 0xFFFFFF and this)
}
