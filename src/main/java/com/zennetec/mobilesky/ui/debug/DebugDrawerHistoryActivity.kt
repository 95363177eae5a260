/*
 * Lists the recorded debug traces. onCreate sets up the list and observes the repository's trace
 * history, building a new DebugTraceAdapter for each emission with this activity as its selection
 * listener. Selecting a trace passes its index to DebugDrawerTraceActivity.start. The action-bar
 * Up button behaves as Back, and start is the way in from outside.
 */
package com.zennetec.mobilesky.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debugdrawer.DebugTraceAdapter
import app.debugdrawer2.DebugTrace
import app.debugdrawer2.DebugTraceRepository
import app.theme.ThemeColors2
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Lists the debug traces recorded so far; a tap opens [DebugDrawerTraceActivity] for that trace.
 */
public class DebugDrawerHistoryActivity : DaggerAppCompatActivity(), DebugTraceAdapter.OnTraceSelectedListener {

    @Inject public lateinit var traceRepository: DebugTraceRepository
    @Inject public lateinit var securityPolicy: SecurityPolicy
    @Inject public lateinit var themeColors: ThemeColors2
    @Inject public lateinit var themeHelper: ThemedActivityHelper

    private lateinit var historyList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_drawer_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // requireViewById throws if the layout lacks the list id, instead of returning null.
        historyList = ActivityCompat.requireViewById<RecyclerView>(this, R.id.debug_trace_history_list)
        historyList.layoutManager = LinearLayoutManager(this)
        // Observed with this activity as owner, so updates stop once it is destroyed; a null
        // emission shows an empty list.
        traceRepository.getDebugTraceHistory().observe(this) { traces: List<DebugTrace>? ->
            historyList.adapter = DebugTraceAdapter(traces ?: emptyList(), this)
        }
    }

    override fun onTraceSelected(trace: DebugTrace) {
        // Only the trace's index is passed on, not the trace object itself.
        DebugDrawerTraceActivity.start(this, trace.index)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow enabled in onCreate; it leaves through the Back path.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public companion object {

        /**
         * Begins [DebugDrawerHistoryActivity].
         * @param context a [Context]
         */
        @JvmStatic
        public fun start(context: Context) {
            // Opens the history with no extras, since the screen reads none.
            context.startActivity(Intent(context, DebugDrawerHistoryActivity::class.java))
        }
    }
}
