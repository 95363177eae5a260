/*
 * Shows point-of-interest items in a RecyclerView list. Submitted lists are diffed with
 * DIFF_CALLBACK, and onCreateViewHolder inflates each row's layout. Binding, including click
 * handling and the lifecycle owner, is handed to the shared PointOfInterestBinder.
 */
package app.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.PointOfInterestAltBinding as ItemPointOfInterestBinding
import pe.PointOfInterestBinder
import pe.PointOfInterestItem

internal class PointOfInterestAdapter(
    private val viewHolderBinder: PointOfInterestBinder,
    private val lifecycleOwner: LifecycleOwner,
    private val onClickListener: (PointOfInterestItem) -> Unit,
) : ListAdapter<PointOfInterestItem, PointOfInterestAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Both callbacks use plain equality, so an item whose fields change counts as a different
         * item: the row is removed and inserted rather than updated in place.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PointOfInterestItem>() {
                override fun areItemsTheSame(
                    oldItem: PointOfInterestItem,
                    newItem: PointOfInterestItem,
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: PointOfInterestItem,
                    newItem: PointOfInterestItem,
                ) = oldItem == newItem
            }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) = holder.bind(getItem(position))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Inflated with attachToParent false because the RecyclerView adds the row view itself.
        val binding =
            ItemPointOfInterestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, lifecycleOwner)
    }

    /**
     * Inner so that bind can reach the adapter's binder and click listener; the lifecycle owner is
     * passed in separately.
     */
    inner class ViewHolder(
        private val binding: ItemPointOfInterestBinding,
        private val lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PointOfInterestItem) {
            viewHolderBinder.bindPointOfInterestAlt(binding, item, lifecycleOwner, onClickListener)
        }
    }
}
