package com.zennetec.mobilesky.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ContextUtils {
    companion object {
        /**
         * Find and cast the base Activity from the Context param
         *
         * @param [context] Application Context used to find the base activity
         * @return [Activity]
         */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            if (context == null) return null
            // Unwraps ContextWrapper layers recursively until an Activity is found. A chain ending
            // in a non-Activity context gives null.
            return when (context) {
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }
    }
}
