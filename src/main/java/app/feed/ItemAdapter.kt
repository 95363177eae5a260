/*
 * Shows RoutePreferenceUiModel items in a RecyclerView, inflating one FeedItemBinding per holder
 * and filling it from the item at each bound position. ListAdapter diffs each submitted list off
 * the main thread with DIFF_CALLBACK, and tapping a row passes that row's item to the constructor
 * callback.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedItemBinding
import com.bumptech.glide.Glide
import route.ui.RoutePreferenceUiModel

class ItemAdapter(
    private val onItemClick: (RoutePreferenceUiModel) -> Unit
) : ListAdapter<RoutePreferenceUiModel, ItemAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    inner class ItemViewHolder(private val binding: FeedItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RoutePreferenceUiModel) {
            binding.tvName.text = item.name
            binding.ivSelected.isVisible = item.isSelected
            Glide.with(binding.root).load(item.imageUrl).into(binding.ivImage)
            // The listener is set again on every bind, so a recycled row reports its current item
            // rather than the one it held before.
            binding.root.setOnClickListener { view -> handleClick(item, view) }
        }

        private fun handleClick(item: RoutePreferenceUiModel, view: View) {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        FeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RoutePreferenceUiModel>() {
            // Items are matched by full equality, so an item with any changed field counts as a
            // different item, shown as a removal plus an insertion rather than an in-place update.
            override fun areItemsTheSame(
                oldItem: RoutePreferenceUiModel,
                newItem: RoutePreferenceUiModel,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: RoutePreferenceUiModel,
                newItem: RoutePreferenceUiModel,
            ): Boolean = oldItem == newItem
        }
    }
}
