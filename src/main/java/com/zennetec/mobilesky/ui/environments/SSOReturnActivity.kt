/*
 * Shows a cancel-authentication screen with a toolbar, then hands the activity and its saved state
 * to an injected auth result handler. Cancelling logs the action and closes the screen.
 */
package com.zennetec.mobilesky.ui.environments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.account.AuthResultHandler
import app.util.LogDispatcher
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class SSOReturnActivity : DaggerAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sso_return)
        setSupportActionBar(findViewById<Toolbar>(com.zennetec.cabrillo.R.id.toolbar))
        title = getString(R.string.cancel_authentication_title)

        // This runs after super.onCreate because DaggerAppCompatActivity injects ssoReturnHandler
        // there. Calling it earlier would read an uninitialized lateinit.
        ssoReturnHandler.handleAuthIntent(this, savedInstanceState)
    }

    fun cancelAuthentication(@Suppress("UNUSED_PARAMETER") view: View) {
        LogDispatcher.log("User cancelling authentication")
        finish()
        // Passing 0 for both animations closes the activity with no transition.
        overridePendingTransition(0, 0)
    }

    @Inject
    lateinit var ssoReturnHandler: AuthResultHandler
}
