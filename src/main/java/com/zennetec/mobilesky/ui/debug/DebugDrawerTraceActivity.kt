/*
 * Hosts a debug trace screen whose fragments come from a navigation graph. start() builds the
 * launch intent carrying the trace type. onCreate inflates the data-bound layout that holds the
 * nav host fragment and hands it the injected theme colors. onPostCreate then loads the graph,
 * passing the intent extras as start arguments, and only after that wires the toolbar. The
 * controller lookup needs the inflated nav host, so this order must hold.
 */
package com.zennetec.mobilesky.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import app.databinding.ActivityDebugDrawerTraceBinding
import app.theme.ThemeColors2
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Launcher activity for debug traces.
 */
public class DebugDrawerTraceActivity : DaggerAppCompatActivity() {

    ///////////////////////////////////////////////////////////////////////////
    // Refs
    ///////////////////////////////////////////////////////////////////////////

    @Inject public lateinit var themeColors: ThemeColors2
    @Inject public lateinit var securityPolicy: SecurityPolicy
    @Inject public lateinit var themeHelper: ThemedActivityHelper

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, so
     * every helper that touches it runs later in the lifecycle.
     */
    private lateinit var binding: ActivityDebugDrawerTraceBinding

    ///////////////////////////////////////////////////////////////////////////
    // NavController
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the [NavController] responsible for navigating between fragments for this Activity.
     */
    private fun getNavController(): NavController {
        // The controller is looked up again on every call instead of being cached. The lookup
        // fails with IllegalStateException until the layout containing nav_host_fragment has been
        // set as content.
        return Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    ///////////////////////////////////////////////////////////////////////////
    // onCreate & Helpers
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the toolbar as the action bar, wires it to the [NavController]
     * and keeps the title in sync with the current destination.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.appBar.toolbar)
        // NavigationUI drives the action bar's title and up arrow from the current destination's
        // label and back stack.
        NavigationUI.setupActionBarWithNavController(this, getNavController())
        // Navigation calls a new listener at once when a destination already exists, so the custom
        // title view is filled immediately and again on every change. A null label leaves the text
        // view empty.
        getNavController().addOnDestinationChangedListener { _, _, _ ->
            binding.appBar.title.text = getNavController().currentDestination?.label
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the activity content and returns the generated binding in one step, which makes
        // nav_host_fragment findable by getNavController().
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_drawer_trace)
        // Gives the layout's themeColors variable the injected instance for its bindings to read.
        binding.themeColors = themeColors
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Set up the fragment navigation graph and extras.
        getNavController().setGraph(R.xml.nav_debug_drawer, intent.extras)
        // Must follow setGraph so the start destination exists when the listener first fires.
        setupToolbar()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Toolbar
    ///////////////////////////////////////////////////////////////////////////

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is treated like the system back button instead of being routed
        // through NavigationUI.navigateUp.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////

    public companion object {

        /**
         * Begins [DebugDrawerTraceActivity] with the given types.
         * @param context a [Context]
         * @param traceType int indicating a [DrawerTab] to use for tracking.
         */
        @JvmStatic
        public fun start(context: Context, @DrawerTab.DrawerTabDef traceType: Int) {
            val intent = Intent(context, DebugDrawerTraceActivity::class.java).also {
                // The trace type reaches the graph's start destination because onPostCreate passes
                // intent.extras into setGraph.
                it.putExtra("debug_trace_id_extra", traceType)
                // If an instance is already in the task, the activities stacked above it are
                // finished.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
            context.startActivity(intent)
        }
    }

}
