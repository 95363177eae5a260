package com.zennetec.mobilesky.ui.environments.main

import android.app.Activity
import android.content.Intent

/**
 * What EnvironmentsActivity and its view model (app.auth2.EnvironmentsViewModel) exchange: the
 * actions the activity sends, the configuration it starts with and the screen states it receives.
 */
interface EnvironmentsContract {

    sealed class BaseState {
        /**
         * The start configuration taken from the activity's intent.
         */
        data class Configured(
            val isImpersonate: Boolean,
            val instanceName: String?,
            val instanceUrl: String?,
            val forceLocalLogin: Boolean,
            val forceSsoId: String
        ) : BaseState()
    }

    /**
     * What the activity shows next.
     */
    sealed class FragmentState {
        object Idle : FragmentState()

        object Done : FragmentState()

        object Stopped : FragmentState()

        /** Signed in and nothing left to set up: leave the environments screen. */
        object Cancelled : FragmentState()

        /** Signed in, but a PIN has to be set up first. */
        object Failed : FragmentState()

        /** Show the first screen: the add screen when there is no environment, else the list. */
        data class InitFragment(val isEmpty: Boolean) : FragmentState()
    }

    sealed class LoginResult {
        data class Init(
            val activity: Activity,
            val isImpersonate: Boolean?,
            val instanceName: String?,
            val instanceUrl: String?,
            val forceLocalLogin: Boolean,
            val forceSsoId: String
        ) : LoginResult()

        data class BrowserLoggedIn(
            val requestCode: Int,
            val resultCode: Int,
            val data: Intent?
        ) : LoginResult()
    }
}
