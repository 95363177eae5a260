package app.parametermap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselItemBaseBinding
import logging.Logger
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R

/**
 * RecyclerView Adapter for displaying map carousel items.
 *
 * @property themeColors - Theme configuration for consistent styling across the adapter
 */
class CarouselAdapter(private val themeColors: ThemeColors2) :
        ListAdapter<CustomMapCarouselItem, CarouselAdapter.CarouselViewHolder>(DIFF_CALLBACK) {
    /**
     * Items are compared by full equality, so any change to an item, such as isSelected toggling,
     * is treated as a removal plus an insertion rather than an in-place update.
     */
    companion object {
        // DiffUtil callback comparing items by equality
        private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<CustomMapCarouselItem>() {
                    // Compares items by equality
                    override fun areItemsTheSame(
                            oldItem: CustomMapCarouselItem,
                            newItem: CustomMapCarouselItem
                    ): Boolean {
                        return oldItem == newItem
                    }

                    // Compares item content for changes
                    override fun areContentsTheSame(
                            oldItem: CustomMapCarouselItem,
                            newItem: CustomMapCarouselItem
                    ): Boolean {
                        return oldItem == newItem
                    }
                }
    }

    /**
     * Null until setListener is called; checkbox clicks before that notify no one.
     */
    private var listener: Injector? = null

    /**
     * Sets the listener for handling carousel events.
     *
     * @param listener - The callback interface for handling carousel events
     */
    fun setListener(listener: Injector) {
        this.listener = listener
    }

    /**
     * ViewHolder class for carousel items. Manages individual carousel item lifecycle and user
     * interactions.
     */
    inner class CarouselViewHolder(private val binding: CarouselItemBaseBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds carousel item data to the ViewHolder. Sets up click listeners and dynamic content
         * rendering.
         *
         * @param item - The carousel item data to display
         */
        fun bind(item: CustomMapCarouselItem, position: Int) {
            // Apply theme colors to the binding
            binding.setViewModel(themeColors)

            val sgvModel = item.itemView?.rootView

            // Render dynamic SGV content with theme colors
            val context = binding.root.context.takeUnless { it == null }
            val sgv =
                    context?.let {
                        SgvViewFactory.createRoot(
                                it,
                                sgvModel,
                                SgvViewFactory.RootLayoutType.MATCH_BOTH
                        )
                    }
            sgv?.applyDecoration(
                    item.customMapTemplateItem,
                    ThemeColorKey.toHexMap(themeColors)
            )

            // Holders are recycled, so the previous item's rendered view is removed before the new
            // one is added.
            binding.mobileViewContainer.removeAllViews()
            binding.mobileViewContainer.addView(sgv)

            // Update checkbox state and content description for accessibility
            binding.checkBox.setChecked(item.isSelected)
            // The accessibility label is the coordinate ID; it is null when the item has no
            // template item.
            binding.checkBox.contentDescription = item.customMapTemplateItem?.coordinateId

            // Set up click listeners for carousel item and checkbox interactions
            binding.carouselItemConstraintLayout.setOnClickListener { onItemClick(position, this, it) }
            // Listeners are set again on every bind so a recycled holder reports its current item.
            binding.checkBox.setOnClickListener { onCheckboxClick(this@CarouselAdapter, item, it) }
        }

        private fun onItemClick(position: Int, holder: CarouselViewHolder, view: View) {
            Logger.log("Carousel Item Selected at $position")
            // A row tap is routed through the checkbox, so toggling and listener notification
            // follow one path.
            holder.binding.checkBox.performClick()
        }

        private fun onCheckboxClick(
                adapter: CarouselAdapter,
                item: CustomMapCarouselItem,
                view: View
        ) {
            // The listener receives the item captured at bind time, not a fresh read of the
            // adapter list.
            adapter.listener?.inject(item)
        }
    }

    // Creates new ViewHolder instances with inflated binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding =
                DataBindingUtil.inflate<CarouselItemBaseBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.parameter_custom_map_carousel_item,
                        parent,
                        false
                )
        return CarouselViewHolder(binding)
    }

    // Binds data to ViewHolder at the specified position
    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // The position is used only in the log message, so a stale position does not affect
        // selection.
        holder.bind(getItem(position), position)
    }

    // Returns total number of items in the carousel
    override fun getItemCount(): Int = currentList.size

    // Submits an empty list first, then a copy of the new list
    override fun submitList(list: List<CustomMapCarouselItem>?) {
        // Submitting an empty list first means the next list is diffed against nothing, so every
        // row is rebound even when items compare equal.
        super.submitList(listOf())
        // The copy keeps later changes to the caller's mutable list out of the list the adapter
        // holds; null clears the carousel.
        super.submitList(list?.let { ArrayList(it) })
    }
}
