/*
 * Stores the bundle in the session and returns a bundle holding only the resulting key.
 */
package com.zennetec.mobilesky.utils

import android.os.Bundle
import com.zennetec.mobilesky.SkyNowApp

fun Bundle.wrapBundle(bundleCacheKey: String): Bundle {
    return Bundle().apply {
        val bundleKey = SkyNowApp.session.storeBundle(this@wrapBundle)
        putString(bundleCacheKey, bundleKey)
    }
}
