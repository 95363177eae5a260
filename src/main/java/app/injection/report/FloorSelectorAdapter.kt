/*
 * Shows floors as a list of buttons, puts a check icon on the selected one and reports taps
 * through onItemClick. Lists arrive through submitList, DIFF_CALLBACK matches old and new items,
 * and each row is inflated once with the shared theme colours, then rebound as it scrolls.
 */
package app.injection.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FloorItemBinding
import app.theme.ThemeColors2
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import com.zennetec.nowchat.R

class FloorSelectorAdapter(
    private val themeColors: ThemeColors2,
    private val onItemClick: (FloorSelectorUiModel) -> Unit
) : ListAdapter<FloorSelectorUiModel, FloorSelectorAdapter.FloorViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorViewHolder {
        val binding = FloorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Theme colours are set only when a row is inflated, because they are the same for every
        // item and bind never touches them.
        binding.themeColors = themeColors
        return FloorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FloorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so that bind can reach the adapter's onItemClick.
     */
    inner class FloorViewHolder(private val binding: FloorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FloorSelectorUiModel) {
            binding.apply {
                floorItem.text = item.title
                if (item.isSelected) {
                    setCheckIcon(floorItem)
                } else {
                    // Rows are recycled, so the icon has to be cleared here; otherwise a row that
                    // last showed the selected floor would keep its check.
                    floorItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The listener is replaced on every bind so that it passes the item now shown, not
                // one the row held before.
                floorItem.setOnClickListener {
                    onItemClick(item)
                }
            }
        }

        private fun setCheckIcon(button: AppCompatButton) {
            // The arguments are left, top, right and bottom, and zero means no drawable, so only
            // the right side gets the icon.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_v, 0)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FloorSelectorUiModel>() {
            override fun areItemsTheSame(
                oldItem: FloorSelectorUiModel,
                newItem: FloorSelectorUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FloorSelectorUiModel,
                newItem: FloorSelectorUiModel
            ): Boolean {
                return oldItem.floorSysId == newItem.floorSysId
            }
        }
    }
}
