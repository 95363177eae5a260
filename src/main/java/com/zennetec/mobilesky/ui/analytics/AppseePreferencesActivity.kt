/*
 * Shows a consent screen for an analytics tracker and records the user's answer in the view model
 * before closing. onCreate inflates the data-bound layout, builds the view model, refreshes its
 * consent state and applies theme colours. It then configures the buttons and notice text; both of
 * these read the view model or tracker, so they must run after it exists. The positive button
 * records true, the negative button records false and back records null. The toolbar home button
 * closes without recording anything.
 */
package com.zennetec.mobilesky.ui.analytics

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import app.analytics.consent.AppseeOptViewModel
import dagger.android.support.DaggerAppCompatActivity
import app.databinding.ActivityAppseePreferencesBinding
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import javax.inject.Provider

/**
 * This activity is shown when app wants to get consent from user for appsee.
 */
class AppseePreferencesActivity : DaggerAppCompatActivity() {

    /**
     * Read in initViewModel, so it must be assigned before onCreate runs, as must themeColors and
     * the tracker provider.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: AppseeOptViewModel

    lateinit var binding: ActivityAppseePreferencesBinding

    lateinit var themeColors: ThemeColors2

    lateinit var themeHelper: ThemedActivityHelper
    /**
     * A Provider, so the tracker is obtained only when showNoticeText calls get().
     */
    lateinit var appseeTrackerProvider: Provider<AnalyticsTracker>

    private fun initViewModel() {
        // Obtained through the activity's view model store, so the instance survives configuration
        // changes. refreshConsentState still runs on every onCreate.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AppseeOptViewModel::class.java).apply {
            refreshConsentState()
        }
    }

    /**
     * Called with true or false by the footer buttons and with null by back. finish follows the
     * write, so the screen closes right after recording.
     */
    private fun dismissWithConsent(isConsentGiven: Boolean?) {
        viewModel.setConsent(isConsentGiven)
        finish()
    }

    private fun setupButtons() {
        // When remote is disabled, only the positive button shows, relabelled as a notice
        // acknowledgement, and tapping it still records true.
        val isRemoteEnabled = viewModel.isRemoteEnabled()
        with(binding.negativeBtn.footerButton) {
            visibility = if (isRemoteEnabled) View.VISIBLE else View.GONE
            setText(this@AppseePreferencesActivity.resources.getText(R.string.consent_dialog_negative_btn_txt))
        }
        with(binding.positiveBtn.footerButton) {
            text = when (isRemoteEnabled) {
                true -> this@AppseePreferencesActivity.resources.getText(R.string.consent_dialog_positive_btn_txt)
                false -> this@AppseePreferencesActivity.resources.getText(R.string.consent_dialog_notice_btn_txt)
            }
        }

        binding.positiveBtn.footerButton.setOnClickListener { dismissWithConsent(true) }
        binding.negativeBtn.footerButton.setOnClickListener { dismissWithConsent(false) }
    }

    private fun showNoticeText() {
        val noticeText = appseeTrackerProvider.get().consentHelper.consentText
        // Only a non-empty tracker text replaces the layout's notice. It is rendered as HTML with
        // clickable links, and the separate link button is hidden. With empty text, both are left
        // as laid out.
        if (noticeText.length > 0) {
            binding.noticeText.apply {
                setText(Html.fromHtml(noticeText, Html.FROM_HTML_MODE_LEGACY))
                movementMethod = LinkMovementMethod.getInstance()
            }
            binding.linkButton.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Passes null, unlike the buttons' true and false, before the default back handling closes
        // the screen.
        viewModel.setConsent(null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appsee_preferences)
        initViewModel()
        binding.setThemeColors(themeColors)

        // Bitwise or adds the underline while keeping any paint flags already set.
        binding.linkButton.paintFlags = binding.linkButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setupButtons()
        showNoticeText()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home closes the screen without calling setConsent, unlike back.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Private, so start is the only way in.
         */
        private fun createIntent(context: Context): Intent {
            return Intent(context, AppseePreferencesActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
