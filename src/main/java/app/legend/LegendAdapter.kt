/*
 * Turns each MapLegendUiModel into an inflated ItemMapLegendBinding row: onCreateViewHolder
 * inflates it and onBindViewHolder hands the item at that position to the holder's bind.
 * ListAdapter diffs each submitted list with ITEM_CALLBACK. That callback treats two items as the
 * same only when they are equal, so an item whose title or image changes shows as a removal plus
 * an insertion, not an in-place update.
 */
package app.legend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.badge.BadgeBitmaps
import app.databinding.ItemMapLegendBinding
import app.maplegend.ImageType
import app.maplegend.MapLegendUiModel

/**
 * The rows of the map legend: each entry's image and title. Rows take no clicks.
 */
class LegendAdapter : ListAdapter<MapLegendUiModel, LegendAdapter.LegendViewHolder>(ITEM_CALLBACK) {

    class LegendViewHolder(
        private val binding: ItemMapLegendBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MapLegendUiModel) {
            binding.mapLegendText.text = item.title
            // A map image comes as base64 text, an app image as a drawable resource.
            when (val image = item.imageType) {
                is ImageType.Image -> binding.mapLegendIcon.setImageBitmap(BadgeBitmaps.decodeIcon(image.image))
                is ImageType.DrawableResource -> binding.mapLegendIcon.setImageResource(image.resource)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder =
        LegendViewHolder(ItemMapLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<MapLegendUiModel>() {
            override fun areItemsTheSame(oldItem: MapLegendUiModel, newItem: MapLegendUiModel) = oldItem == newItem

            override fun areContentsTheSame(oldItem: MapLegendUiModel, newItem: MapLegendUiModel) = oldItem == newItem
        }
    }
}
