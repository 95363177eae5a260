/*
 * Supplies a new AuthenticatedWebView bound to the given activity on each get() call.
 */
package app.upload

import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import javax.inject.Provider

class AuthenticatedWebViewFactory(private val appCompatActivity: AppCompatActivity) : Provider<AuthenticatedWebView> {
    override fun get(): AuthenticatedWebView {
        return AuthenticatedWebView(appCompatActivity)
    }
}
