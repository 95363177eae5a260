/*
 * Colors the activity's status bar from ThemeColors when the lifecycle reaches ON_CREATE. The
 * callback is registered in init, and the Provider is read only when it fires, so the color
 * reflects the theme at that moment rather than at injection.
 */
package com.zennetec.mobilesky.ui.theming

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver
import javax.inject.Inject
import permissions.PermissionChecker
import app.theme.ThemeColors
import javax.inject.Provider

/**
 * Helper for applying theme to activities.
 * Applies the status bar color once the activity is created.
 */
class ThemedActivityHelper @Inject constructor(
    appCompatActivity: AppCompatActivity,
    private val themeColorsProvider: Provider<ThemeColors>
) : SGLifecycleObserver<AppCompatActivity>(appCompatActivity), PermissionChecker {

    init {
        addEventCallback(Lifecycle.Event.ON_CREATE, this::applyStatusBarColor)
    }

    fun applyStatusBarColor(activity: AppCompatActivity) {
        activity.window.statusBarColor = themeColorsProvider.get().statusBarColor()
    }

}
