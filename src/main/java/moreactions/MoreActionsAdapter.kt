/*
 * ListAdapter that shows each MoreActionType as one themed text row. A tap on a row hands that
 * entry's item to the owner's click callback. Every holder inflates the same layout and gets the
 * theme colors once at creation; only Attribution and Option entries are bound.
 */
package moreactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleTextBindingBase
import app.theme.ThemeColors
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

class MoreActionsAdapter(
    private val themeColors: ThemeColors,
    private val onItemClick: (SelectableMoreActionItem) -> Unit
) :
    ListAdapter<MoreActionType, MoreActionsAdapter.ItemViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: TitleTextBindingBase =
            TitleTextBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.setThemeColors(themeColors)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when(val attributionItem = getItem(position)) {
            is MoreActionType.Attribution -> {
                holder.bind(attributionItem)
            }

            is MoreActionType.Option -> {
                holder.bind(attributionItem)
            }

            // Other item types are not bound.
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A distinct id gives its own recycling pool, even though onCreateViewHolder ignores
        // viewType and inflates the same layout for all.
        return getItem(position).id
    }

    inner class ItemViewHolder(private val binding: TitleTextBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MoreActionType) {
            binding.textView.text = item.title
            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            binding.textView.setOnClickListener {
                onItemClick(item.item)
            }
        }
    }

    companion object {
        /**
         * Both checks use equals, so an entry whose content changes counts as a removal plus an
         * insertion, not an in-place change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MoreActionType>() {
            override fun areItemsTheSame(oldItem: MoreActionType, newItem: MoreActionType): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MoreActionType, newItem: MoreActionType): Boolean {
                return oldItem == newItem
            }
        }
    }
}
