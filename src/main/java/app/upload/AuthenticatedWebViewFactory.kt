package app.upload

import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import yo.a

/**
 * Every get() builds a new web view for the given activity; no instance is reused.
 */
class AuthenticatedWebViewFactory(private val appCompatActivity: AppCompatActivity) : a<AuthenticatedWebView> {
    override fun get(): AuthenticatedWebView {
        return AuthenticatedWebView(appCompatActivity)
    }
}
