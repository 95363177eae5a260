/*
 * Binds each NavigationInstruction in the submitted list to a row whose one TextView shows the
 * step text. smallIconRes is drawn as the start drawable. Diffing matches items by instance
 * identity.
 */
package app.custommap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.NavigationInstruction
import com.zennetec.requestor.mam.intune.R

/**
 * The steps of a route in the custom map's bottom sheet: one row a step, its icon and text.
 */
internal class NavigationInstructionAdapter :
    ListAdapter<NavigationInstruction, NavigationInstructionAdapter.StepViewHolder>(DIFF) {

    class StepViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        /**
         * requireViewById throws if the row layout has no stepText view, so a layout mismatch
         * fails as soon as a holder is created.
         */
        val text: TextView = row.requireViewById(R.id.stepText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.row_custom_map_step, parent, false)
        return StepViewHolder(row)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val instruction = getItem(position)
        holder.text.text = instruction.text
        // The start edge is the right side in RTL layouts. The drawable keeps its intrinsic size,
        // and 0 leaves the other sides empty.
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(instruction.smallIconRes, 0, 0, 0)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NavigationInstruction>() {
            // A rebuilt list of equal but new instructions counts as all-new rows, which are
            // removed and inserted rather than matched.
            override fun areItemsTheSame(oldItem: NavigationInstruction, newItem: NavigationInstruction) =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: NavigationInstruction, newItem: NavigationInstruction) =
                oldItem.text == newItem.text && oldItem.iconRes == newItem.iconRes
        }
    }
}
