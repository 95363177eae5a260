/*
 * Shows a RecyclerView list of header rows and clickable attribution rows built from ListItem
 * values. getItemViewType reports each item's own type, onCreateViewHolder inflates the header
 * binding for 1 or the attribution binding for 2, and onBindViewHolder casts the item at that
 * position to match the holder and binds its title. Taps on attribution rows go to the onItemClick
 * callback given to the constructor.
 */
package app.drarevel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAttributionBinding
import app.databinding.ItemAttributionHeaderBinding
import listitem.ListItem

class AttributionAdapter(
    private val onItemClick: (ListItem.Attribution) -> Unit,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    inner class HeaderViewHolder(
        private val binding: ItemAttributionHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.Header) {
            binding.headerText.setText(item.title)
        }
    }

    inner class AttributionViewHolder(
        private val binding: ItemAttributionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun handleClick(item: ListItem.Attribution) {
            onItemClick(item)
        }

        fun bind(item: ListItem.Attribution) {
            binding.attributionText.setText(item.title)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows rather than the one it was created for.
            binding.root.setOnClickListener { handleClick(item) }
        }
    }

    companion object {
        /**
         * Both checks use plain equality, so an item whose fields change counts as a different
         * item: DiffUtil removes the old row and inserts a new one instead of rebinding it in
         * place.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The value returned here must be 1 or 2, or onCreateViewHolder throws for that row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ListItem.Header -> item.type
            is ListItem.Attribution -> item.type
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is HeaderViewHolder -> {
                // The cast holds because this holder was created for this position's view type,
                // which came from the item's own type.
                val header = getItem(position) as ListItem.Header
                holder.bind(header)
            }
            is AttributionViewHolder -> {
                val attribution = getItem(position) as ListItem.Attribution
                holder.bind(attribution)
            }
            else -> throw IllegalArgumentException("ViewHolder type not supported.")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 is a header row, 2 is an attribution row
        return when (viewType) {
            1 -> {
                HeaderViewHolder(
                    ItemAttributionHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                AttributionViewHolder(
                    ItemAttributionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("View type not supported")
        }
    }
}
