/*
 * Shows FloorSwitcherItem rows as single TextViews. The ListAdapter diffs submitted lists by map
 * id and then by item equality. Each bind sets the floor name, the selected state, the text colour
 * and a spoken description. A tap is passed to the listener, together with the row's adapter
 * position at that moment. The listener is read at click time, so setting it after rows are bound
 * still takes effect.
 */
package app.custommap

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R

/**
 * RecyclerView Adapter for the floors of a custom map's start-location screen. The floor shown on
 * the map is drawn in the theme's primary colour.
 */
class FloorSwitcherAdapter(private val resources: Resources, private val themeColors: ThemeColors2) :
        ListAdapter<FloorSwitcherItem, FloorSwitcherAdapter.FloorViewHolder>(DIFF_CALLBACK) {

    /**
     * Told which floor row was tapped.
     */
    interface FloorSwitcherListener {
        /**
         * position is bindingAdapterPosition at tap time. It can be RecyclerView.NO_POSITION (-1)
         * while the row is being removed or updates are pending.
         */
        fun onFloorSelected(item: FloorSwitcherItem, position: Int)
    }

    companion object {
        // Rows are the same floor when they show the same map
        private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<FloorSwitcherItem>() {
                    override fun areItemsTheSame(oldItem: FloorSwitcherItem, newItem: FloorSwitcherItem): Boolean {
                        return oldItem.mpiMap.id == newItem.mpiMap.id
                    }

                    override fun areContentsTheSame(oldItem: FloorSwitcherItem, newItem: FloorSwitcherItem): Boolean {
                        // Compared with equals, so an item whose isSelected changes must compare
                        // unequal for its row to be rebound and recoloured.
                        return oldItem == newItem
                    }
                }
    }

    private var listener: FloorSwitcherListener? = null

    fun setListener(listener: FloorSwitcherListener) {
        this.listener = listener
    }

    inner class FloorViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

        /**
         * Captured once from the freshly inflated layout. A recycled row that was selected can
         * then return to the layout's own colours instead of keeping the primary colour.
         */
        private val unselectedColors = textView.textColors

        fun bind(item: FloorSwitcherItem) {
            val floorName = item.mpiMap.name
            textView.text = floorName
            textView.isSelected = item.isSelected
            if (item.isSelected) {
                textView.setTextColor(themeColors.getPrimaryColor())
            } else {
                textView.setTextColor(unselectedColors)
            }
            // For unselected floors an empty string fills the format's second argument. For
            // example, an unselected "Level 2" gets the description built from ("Level 2", "").
            val state = if (item.isSelected) resources.getString(R.string.floor_switcher_selected) else ""
            textView.contentDescription = resources.getString(R.string.floor_switcher_row_content_description, floorName, state)
            // The item captured at bind time is passed, not re-read from the current list.
            textView.setOnClickListener { listener?.onFloorSelected(item, bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_parameter_custom_map_floor_switcher, parent, false) as TextView
        return FloorViewHolder(view)
    }

    override fun onBindViewHolder(holder: FloorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
