/*
 * Shows a screen that starts a QR scan for device registration and can let the user skip it,
 * reporting back to whichever activity or fragment launched it. Callers use launch or
 * launchFromFragment, and both build the same Intent with an environment URL and an allow-skip
 * flag. The scan button opens ScanQrActivity for a result. When that returns RESULT_OK, or when
 * skip is pressed, this activity sets RESULT_OK and finishes, so the caller cannot tell a skip
 * from a completed registration by the result code alone.
 */
package com.zennetec.torvivex.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.android.support.DaggerAppCompatActivity
import app.ui.binding.SummaryBinding
import javax.inject.Inject
import scanqr.LayoutIds
import app.theme.ThemeColors

/**
 * Activity that lets the user register their device by scanning a QR code, optionally
 * allowing them to skip the step.
 */
class DeviceRegistrationActivity : DaggerAppCompatActivity() {

    private lateinit var binding: SummaryBinding

    @Inject lateinit var themeColorsBridge: ThemeColors


    private fun onScanClicked(view: View) {
        // Passes on the URL from this activity's own Intent, under REQUEST_CODE_REGISTER_DEVICE so
        // onActivityResult can recognise the reply.
        ScanQrActivity.launch(this, environmentUrl, REQUEST_CODE_REGISTER_DEVICE)

    }

    /**
     * Read once, on first use. A missing extra throws, so this activity must be started with the
     * URL extra, as buildIntent does.
     */
    private val environmentUrl by lazy {
        intent.getStringExtra(EXTRA_ENVIRONMENT_URL) ?: throw Exception("Null environment")
    }


    private fun onSkipClicked(view: View) {
        setResult(RESULT_OK)
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a cancelled scan, leaves this screen open so the user can
        // scan again or skip.
        if (requestCode == REQUEST_CODE_REGISTER_DEVICE && resultCode == RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<SummaryBinding>(this, LayoutIds.activity_register_device)
        window.statusBarColor = themeColorsBridge.statusBarColor()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Bound through method references; onScanClicked and onSkipClicked ignore their View
        // argument.
        binding.primaryButton.setOnClickListener(this::onScanClicked)
        binding.secondaryButton.setOnClickListener(this::onSkipClicked)

        // Defaults to false, so the skip button stays hidden unless the launcher asks for it. GONE
        // also removes the button's space from the layout.
        val allowSkip = intent.getBooleanExtra(EXTRA_ALLOW_SKIP, false)
        binding.secondaryButton.visibility = if (allowSkip) View.VISIBLE else View.GONE

        binding.setItem(themeColorsBridge)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {

        private const val EXTRA_ENVIRONMENT_URL = "environmentUrl"
        private const val EXTRA_ALLOW_SKIP = "allowSkip"
        /**
         * Used only for the nested scan; callers pick their own request code for this activity's
         * result.
         */
        private const val REQUEST_CODE_REGISTER_DEVICE = 148

        private fun buildIntent(activity: FragmentActivity,
                                environmentUrl: String,
                                allowSkip: Boolean
        ): Intent {
            return Intent(activity, DeviceRegistrationActivity::class.java).apply {
                putExtra(EXTRA_ENVIRONMENT_URL, environmentUrl)
                putExtra(EXTRA_ALLOW_SKIP, allowSkip)
            }
        }

        @JvmStatic
        fun launch(activity: AppCompatActivity,
                   environmentUrl: String,
                   allowSkip: Boolean,
                   requestCode: Int
        ) {
            activity.startActivityForResult(
                    buildIntent(activity, environmentUrl, allowSkip),
                    requestCode
            )
        }

        @JvmStatic
        fun launchFromFragment(fragment: Fragment,
                               environmentUrl: String,
                               allowSkip: Boolean,
                               requestCode: Int) {
            // Started through the fragment so the result is delivered to the fragment's
            // onActivityResult. requireActivity throws if the fragment is not attached.
            fragment.startActivityForResult(
                    buildIntent(fragment.requireActivity(), environmentUrl, allowSkip),
                    requestCode
            )
        }


    }
}
