/*
 * Lists the items picked on the custom map. Each row is a data-bound layout holding a view built
 * from the item, plus a checkbox. DIFF_CALLBACK compares whole items. Each bind rebuilds the row's
 * view and decorates it with the theme colours. A tap anywhere on the row is forwarded to the
 * checkbox, whose click handler passes the item to the Injector set by setListener.
 */
package app.parametermap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxItemBindingBase
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R

/**
 * RecyclerView Adapter for the list of the items picked on the custom map, each with a checkbox
 * that unpicks it.
 *
 * @property themeColors - Theme configuration for consistent styling across the adapter
 */
class SelectedItemsAdapter(private val themeColors: ThemeColors2) :
        ListAdapter<CustomMapCarouselItem, SelectedItemsAdapter.SelectedItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        // Items are compared by equality, as in the carousel
        private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<CustomMapCarouselItem>() {
                    override fun areItemsTheSame(oldItem: CustomMapCarouselItem, newItem: CustomMapCarouselItem): Boolean {
                        // With equality as identity, any change to an item appears as a removal
                        // plus an insertion, not an update, so areContentsTheSame only sees equal
                        // items and returns true.
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: CustomMapCarouselItem, newItem: CustomMapCarouselItem): Boolean {
                        return oldItem == newItem
                    }
                }
    }

    /**
     * Null until setListener is called; checkbox clicks before then reach no one.
     */
    private var listener: Injector? = null

    fun setListener(listener: Injector) {
        this.listener = listener
    }

    inner class SelectedItemViewHolder(private val binding: CheckBoxItemBindingBase) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomMapCarouselItem) {
            binding.setViewModel(themeColors)

            // The item's rootView may be null, and so may the returned sgv, hence the safe call on
            // the next line.
            val sgv = SgvViewFactory.createRoot(
                    binding.root.context,
                    item.itemView?.rootView,
                    SgvViewFactory.RootLayoutType.MATCH_BOTH
            )
            sgv?.applyDecoration(item.customMapTemplateItem, ThemeColorKey.toHexMap(themeColors))

            // Clearing first keeps a recycled row from also holding the view of the item it showed
            // before.
            binding.mobileViewContainer.removeAllViews()
            binding.mobileViewContainer.addView(sgv)

            // Setting the checked state here does not fire the click listener set below, which
            // runs only on clicks.
            binding.checkBox.setChecked(item.isSelected)
            binding.checkBox.contentDescription = item.customMapTemplateItem?.coordinateId
            // A row click calls performClick on the checkbox, which toggles it and runs its click
            // listener, so both paths report the item through the same handler.
            binding.rootLayout.setOnClickListener { binding.checkBox.performClick() }
            binding.checkBox.setOnClickListener { listener?.inject(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemViewHolder {
        val binding =
                DataBindingUtil.inflate<CheckBoxItemBindingBase>(
                        LayoutInflater.from(parent.context),
                        R.layout.parameter_custom_map_selected_item,
                        parent,
                        false
                )
        return SelectedItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectedItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
