/*
 * Shows every FavoritesViewModel.SortType as one tappable row and forwards taps to a
 * SortOptionsSheet.Listener. Each view holder captures the listener when it is created, so
 * setListener must run before the RecyclerView creates any rows.
 */
package app.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemQuickActionBinding
import app.injection.FavoritesViewModel
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R

class SortOptionsAdapter(private val themeColors: ThemeColors2) : RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder>() {

    private var listener: SortOptionsSheet.Listener? = null
    /**
     * Rows follow the enum's declaration order, and getItemCount is the number of enum values.
     */
    private val sortTypes = FavoritesViewModel.SortType.values()

    override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
        holder.bind(sortTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
        val binding = DataBindingUtil.inflate<ItemQuickActionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_quick_action, parent, false
        )
        binding.setThemeColors(themeColors)
        // The listener is copied into the holder here, so a later setListener call does not reach
        // holders that already exist.
        return SortOptionViewHolder(binding, listener)
    }

    fun setListener(listener: SortOptionsSheet.Listener?) {
        this.listener = listener
    }

    override fun getItemCount() = sortTypes.size

    class SortOptionViewHolder(
        private val binding: ItemQuickActionBinding,
        private val listener: SortOptionsSheet.Listener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sortType: FavoritesViewModel.SortType) {
            with(binding) {
                actionTitle.text = itemView.context.getString(sortType.titleRes)
                // Each bind replaces the click listener, so a recycled row reports the sort type
                // it currently shows.
                root.setOnClickListener { onSortTypeClicked(sortType, it) }
            }
        }

        private fun onSortTypeClicked(sortType: FavoritesViewModel.SortType, view: View) {
            listener?.onSortTypeSelected(sortType)
        }
    }
}
