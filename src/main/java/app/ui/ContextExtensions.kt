package app.ui

import android.content.Context
import android.content.res.Configuration
import input.InputUtils

/**
 * True on a tablet held in landscape; false without a context.
 */
fun Context?.isLandscapeTablet(): Boolean =
    this != null && InputUtils.isTablet(this) &&
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
