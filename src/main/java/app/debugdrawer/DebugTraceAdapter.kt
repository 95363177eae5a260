/*
 * Lists DebugTrace entries in a RecyclerView, one data-bound row per entry, and passes the tapped
 * entry to the listener given at construction. Each row takes its duration, detail count and
 * display name from the trace at the same index in the list. The list is held by reference and
 * read by index, so its size must match what RecyclerView was last told.
 */
package app.debugdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowDebugDrawerHistoryBinding
import app.debugdrawer2.DebugTrace
import com.zennetec.requestor.mam.intune.R

class DebugTraceAdapter(
    private val debugTraceHistory: List<DebugTrace>,
    private val debugDrawerTraceSelectedListener: OnTraceSelectedListener
) : RecyclerView.Adapter<DebugTraceAdapter.TraceViewHolder>() {


    interface OnTraceSelectedListener {
        fun onTraceSelected(trace: DebugTrace)
    }

    override fun onBindViewHolder(holder: TraceViewHolder, position: Int) {
        val trace = debugTraceHistory[position]
        // Duration is cleared first because holders are reused. Without this, a trace with no
        // duration would show the previous row's time.
        holder.binding.setDuration(null)
        // The value is turned into a Long before it is formatted, so any fractional part is
        // dropped.
        trace.duration?.toLong()?.let { milliseconds ->
            val time = holder.itemView.resources.getString(
                R.string.debug_drawer_time_duration_milliseconds,
                milliseconds
            )
            holder.binding.setDuration(time)
        }
        val detailStatement = trace.detailCount.toString()
        holder.binding.setDetailCount(detailStatement)
        holder.binding.setDisplayName(trace.displayName)
        // The listener is set again on every bind so that it captures this row's trace, not the
        // trace the recycled holder showed before.
        holder.itemView.setOnClickListener { view: View -> onTraceClicked(trace, view) }
    }

    private fun onTraceClicked(trace: DebugTrace, view: View?) {
        debugDrawerTraceSelectedListener.onTraceSelected(trace)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params are resolved.
        val binding: RowDebugDrawerHistoryBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.row_debug_drawer_history,
            parent,
            false
        )


        return TraceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return debugTraceHistory.size
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can set row values without looking up
     * views.
     */
    class TraceViewHolder(val binding: RowDebugDrawerHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
