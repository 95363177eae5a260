/*
 * Shows a list of TransactionDetail rows, each with its path, SQL count and duration, and reports
 * taps on eligible rows to a TransactionSelectedListener. ListAdapter diffs each submitted list
 * with TransactionDiffCallback, which matches rows by transactionId and rebinds a row when the old
 * and new items are not equal. A row is clickable only when it has API information, is a web
 * transaction, or apiVersion is in the Orlando group.
 */
package app.debugdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data2.ReleaseFamily
import app.databinding.RowTransactionBinding
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.requestor.mam.intune.R

class TransactionAdapter(
    private val transactionSelectedListener: TransactionSelectedListener,
    private val apiVersion: ReleaseFamily
) : ListAdapter<TransactionDetail, TransactionAdapter.TransactionViewHolder>(TransactionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val binding: RowTransactionBinding = DataBindingUtil
            .inflate(layoutInflater, R.layout.row_debug_drawer_expanded_trace_transaction, parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = getItem(position)
        holder.binding.setPath(transaction.path)

        val infoFromApi = transaction.transactionInformation
        // A missing information, metrics or count link shows "--". For example, sqlCount 12 shows
        // "12", while a null anywhere in the chain shows "--".
        val sqlCount = infoFromApi?.transactionMetrics?.sqlCount?.toString() ?: "--"
        holder.binding.setSqlCount(sqlCount)

        // The duration is formatted through a string resource, so its wording and unit come from
        // resources.
        holder.binding.setDuration(holder.itemView.resources
            .getString(R.string.debug_drawer_time_duration_milliseconds, transaction.duration))

        // The row becomes clickable when any one of the three conditions holds.
        if (infoFromApi != null || transaction.isWebTransaction || apiVersion.isOrlandoGroup()) {
            holder.itemView.setOnClickListener { handleItemClick(transaction, it) }
        } else {
            // recycled rows must not keep the listener of a previous item
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun handleItemClick(transactionDetail: TransactionDetail, view: View) {
        transactionSelectedListener.onTransactionSelected(transactionDetail)
    }

    object TransactionDiffCallback : DiffUtil.ItemCallback<TransactionDetail>() {
        override fun areItemsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            // Identity is the transactionId alone, so an item whose other fields change counts as
            // the same row and is rebound in place, not removed and re-inserted.
            return oldItem.transactionId == newItem.transactionId
        }

        override fun areContentsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            return oldItem == newItem
        }
    }

    class TransactionViewHolder(
        val binding: RowTransactionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface TransactionSelectedListener {
        fun onTransactionSelected(transactionDetail: TransactionDetail)
    }
}
