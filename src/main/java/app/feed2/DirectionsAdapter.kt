/*
 * A RecyclerView ListAdapter that shows route steps, with one inflated row per DirectionUiModel.
 * Lists handed to submitList are diffed with DIFF_CALLBACK to find which rows to add, remove or
 * rebind.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.indoormap.direction.DirectionUiModel
import com.zennetec.requestor.mam.intune.R

/**
 * The steps of a route in the directions bottom sheet: the step's icon, its instruction, and the
 * building and floor it is on. Written from its caller (BottomSheetViewBinderImpl): no file holds it.
 */
class DirectionsAdapter : ListAdapter<DirectionUiModel, DirectionsAdapter.DirectionViewHolder>(DIFF_CALLBACK) {

    class DirectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the row layout lacks the id, so a layout mismatch fails when
         * the holder is created, before any bind.
         */
        private val stepIcon: ImageView = view.requireViewById<ImageView>(R.id.directionStepIcon)
        private val instruction: TextView = view.requireViewById<TextView>(R.id.directionInstruction)
        private val location: TextView = view.requireViewById<TextView>(R.id.directionLocation)

        fun bind(item: DirectionUiModel) {
            stepIcon.setImageBitmap(item.stepIcon)
            instruction.text = item.instruction
            // Null names are dropped before joining: both names give "B, 2", the floor alone gives
            // "2", and neither gives empty text.
            location.text = listOfNotNull(item.buildingName, item.floorName).joinToString(", ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DirectionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_indoor_map_direction, parent, false)
    )

    override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DirectionUiModel>() {
            // Both checks use full equality, so a step whose content changes counts as a different
            // item and its row is replaced, not rebound in place.
            override fun areItemsTheSame(oldItem: DirectionUiModel, newItem: DirectionUiModel): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: DirectionUiModel, newItem: DirectionUiModel): Boolean =
                oldItem == newItem
        }
    }
}
