/*
 * Holds cached bytes together with their key and a timestamp.
 */
package com.zennetec.mobilesky.utils

class CacheEntry(
    val key: String,
    val value: ByteArray,
    val timestamp: Long
)
