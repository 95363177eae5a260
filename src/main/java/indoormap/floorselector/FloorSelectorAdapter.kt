/*
 * Shows the floor list of an indoor map reservation as RecyclerView rows, built from the
 * IndoorMapReservationFloorSelectorItem list given to submitList. onCreateViewHolder inflates each
 * row through data binding. onBindViewHolder then hands the row's item to its FloorViewHolder,
 * which passes the binding, item, theme colours and click callback to the shared
 * FloorSelectorBinder. The adapter keeps no selection state of its own: which row looks selected
 * comes only from each item's isSelected flag.
 */
package indoormap.floorselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FloorSelectorItemBinding
import app.theme.ThemeColors
import com.zennetec.requestor.mam.intune.R

class FloorSelectorAdapter(
    private val themeColors: ThemeColors,
    private val indoorMapReservationFloorSelectorViewHolderBinder: FloorSelectorBinder,
    private val onClickListener: (IndoorMapReservationFloorSelectorItem) -> Unit,
) : ListAdapter<IndoorMapReservationFloorSelectorItem, FloorSelectorAdapter.FloorViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks always return false. DiffUtil therefore treats every row of a newly
         * submitted list as a removal plus an insertion, so each submitList rebinds every row.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<IndoorMapReservationFloorSelectorItem>() {

            override fun areItemsTheSame(
                oldItem: IndoorMapReservationFloorSelectorItem,
                newItem: IndoorMapReservationFloorSelectorItem
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: IndoorMapReservationFloorSelectorItem,
                newItem: IndoorMapReservationFloorSelectorItem
            ): Boolean {
                return false
            }
        }
    }

    override fun onBindViewHolder(
        holder: FloorViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FloorViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<FloorSelectorItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.indoor_map_reservation_floor_selector_item,
            parent,
            false
        )

        return FloorViewHolder(binding, indoorMapReservationFloorSelectorViewHolderBinder)
    }

    /**
     * Declared inner so bind can read the adapter's themeColors and onClickListener.
     */
    inner class FloorViewHolder(
        private val binding: FloorSelectorItemBinding,
        private val indoorMapReservationFloorSelectorViewHolderBinder: FloorSelectorBinder,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IndoorMapReservationFloorSelectorItem) {
            indoorMapReservationFloorSelectorViewHolderBinder.bind(binding, item, themeColors, onClickListener)
        }
    }
}
