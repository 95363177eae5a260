/*
 * Title-cases the first character only, so "hello world" becomes "Hello world".
 */
package com.zennetec.mobilesky.utils

fun String.capitalizeFirst(): String {
    return replaceFirstChar { it.titlecaseChar() }
}
