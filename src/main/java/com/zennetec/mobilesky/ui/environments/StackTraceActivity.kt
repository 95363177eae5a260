/*
 * Displays a stack trace passed in an intent extra as plain text, with a toolbar up button and a
 * share action. launch puts an array of StackTraceElement into the extra. onCreate reads it back
 * and writes one element per line into a bound text view. The share action reads that text back
 * out of the view and hands it to the injected IntentFactory. If the factory throws
 * MAMBlockedException, an indefinite snackbar is shown instead of sharing.
 */
package com.zennetec.mobilesky.ui.environments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityStackTraceBinding
import app.theme.ThemeColors
import app.util.DrawableUtil
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class StackTraceActivity : DaggerAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stack_trace)
        binding.theme = themeColors
        setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.toolbarTitle.text = getString(R.string.stack_trace_activity_title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // add stack trace
        val stackTrace = intent.getSerializableExtra(EXTRA_STACK_TRACE) as? Array<*>
        // If the extra is absent or is not an array, the as? cast yields null and the text is set
        // to null. Each element's toString becomes one line, so a two-element trace shows two
        // lines.
        binding.stackTraceText.text = stackTrace?.joinToString("\n")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        // This id matches the one onCreateOptionsMenu gives the share item, so this branch handles
        // taps on it.
        MENU_ITEM_SHARE -> {
            try {
                // share stack trace as text
                val intent = intentFactory.createShareTextIntent(binding.stackTraceText.text.toString())
                intentFactory.launchIntent(this, intent)
            } catch (error: IntentFactory.MAMBlockedException) {
                // Reached only when the factory blocks the share. The snackbar stays until the
                // user taps dismiss.
                SnackbarBuilder
                    .makeIndefinite(R.string.data_leakage_prevented)
                    .setAction(R.string.dismiss) { snackbar ->
                        snackbar.dismiss()
                    }
                    .setActionTextColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                    .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
                    .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
                    .setSwipeDirectionRes(3)
                    .show(binding.root)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val shareMenuItem = menu.add(MENU_GROUP_SHARE, MENU_ITEM_SHARE, 0, R.string.share)
        shareMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        DrawableUtil.getTintedDrawable(this, com.zennetec.nowchat.R.color.white, R.drawable.ic_share)?.let {
            shareMenuItem?.icon = it
        }
        return super.onCreateOptionsMenu(menu)
    }

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    @Inject
    lateinit var themeHelper: ThemedActivityHelper

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var themeColors: ThemeColors

    /**
     * Assigned in onCreate. The share action reads its text back, so the binding is valid only
     * after onCreate has run.
     */
    lateinit var binding: ActivityStackTraceBinding

    companion object {
        private const val EXTRA_STACK_TRACE = "extraStackTrace"
        private const val MENU_GROUP_SHARE = 0
        private const val MENU_ITEM_SHARE = 599

        /**
         * Array<StackTraceElement> goes through putExtra's Serializable overload, because arrays
         * of serializable elements are serializable. onCreate reads it back with
         * getSerializableExtra under the same key.
         */
        fun launch(context: Context, stackTrace: Array<StackTraceElement>) {
            val intent = Intent(context, StackTraceActivity::class.java).apply {
                putExtra(EXTRA_STACK_TRACE, stackTrace)
            }
            context.startActivity(intent)
        }
    }
}
