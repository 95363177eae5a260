/*
 * Shows global search results as one row per result group, each row holding its own nested list
 * that shows only the first numVisibleItems items of that group. updateResults diffs the old and
 * new results with GlobalSearchDiffCallback and dispatches the changes, and a null result clears
 * the list with a full refresh. Each bind reads the current itemClickListener and
 * listItemsConsumer, so changing them affects only rows bound afterwards. A click on a nested item
 * reaches itemClickListener with the item's index in the group's full item list. The "show all"
 * header hands the whole group to listItemsConsumer.
 */
package app.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GlobalSearchResultBinding
import app.globalsearch.GlobalSearchResultsAdapter.Companion.GlobalSearchResultViewHolder
import app.sgv.list.SgvListAdapter
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView

class GlobalSearchResultsAdapter(
    private val themeColors: ThemeColors2
) : RecyclerView.Adapter<GlobalSearchResultViewHolder>() {

    var itemClickListener: SGVItemClickListener? = null
    var listItemsConsumer: ListItemsConsumer? = null

    private var results: GlobalSearchResultsViewModel.GlobalSearchResults? = null

    /**
     * The diff is computed before `results` is replaced, because the callback needs the old list.
     * `results` must then be set before dispatching, because dispatching triggers rebinds that
     * read `results`. The diff runs on the calling thread.
     */
    fun updateResults(newResults: GlobalSearchResultsViewModel.GlobalSearchResults?) {
        if (newResults == null) {
            results = null
            notifyDataSetChanged()
            return
        }

        val result = DiffUtil.calculateDiff(GlobalSearchDiffCallback(results, newResults))
        results = newResults
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalSearchResultViewHolder {
        val binding = DataBindingUtil.inflate<GlobalSearchResultBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_global_search_results,
            parent,
            false
        )
        binding.themeColors = themeColors
        return GlobalSearchResultViewHolder(binding, themeColors)
    }

    override fun onBindViewHolder(holder: GlobalSearchResultViewHolder, position: Int) {
        // A null result or an out-of-range position returns without binding, so the holder keeps
        // whatever it showed before.
        val result = results ?: return
        val groupWrapper = result.groupWrapper.getOrNull(position) ?: return
        holder.bind(
            groupWrapper,
            result.itemViews,
            listItemsConsumer,
            itemClickListener
        )
    }

    /**
     * Zero when there are no results, which is also what getOldListSize and getNewListSize report
     * for null.
     */
    override fun getItemCount() = results?.groupWrapper?.size ?: 0

    companion object {
        /**
         * Builds a fresh nested adapter and layout manager on every bind, so no nested scroll or
         * item state carries over when a holder is recycled for another group.
         */
        class GlobalSearchResultViewHolder(private val binding: GlobalSearchResultBinding, private val themeColors: ThemeColors2) : RecyclerView.ViewHolder(binding.root) {
            fun bind(groupWrapper: GlobalSearchResultsViewModel.GlobalSearchResultsGroupWrapper,
                     itemViews: List<ItemView>?,
                     consumer: ListItemsConsumer?,
                     listener: SGVItemClickListener?
            ) {
                binding.title = groupWrapper.globalSearchResultsGroup.title
                binding.header.root.visibility =
                    if (groupWrapper.shouldHideTitle) View.GONE else View.VISIBLE

                // The click listener is replaced on each bind, so a recycled holder never reports
                // the group it showed earlier.
                binding.header.showAll.setOnClickListener {
                    consumer?.accept(groupWrapper.globalSearchResultsGroup)
                }

                val itemsAdapter = SgvListAdapter(themeColors)
                binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                // A new decoration is built on each bind, but it is only attached when the nested
                // list has none yet.
                val decoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
                decoration.setDrawable(itemView.resources.getDrawable(R.drawable.shape_simple_line_divider, null))
                val items = groupWrapper.globalSearchResultsGroup.items
                // The listener gets the full item list rather than the visible slice, so reported
                // indices count from the start of the whole group.
                itemsAdapter.setActionListener(GlobalSearchItemListener(listener, items))
                // A recycled holder already carries its divider from an earlier bind
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(decoration)
                }
                binding.recyclerView.adapter = itemsAdapter
                // `numVisibleItems` must lie within 0..items.size, or `subList` throws. For example,
                // 10 items with numVisibleItems 3 shows only the first three.
                itemsAdapter.updateItems(groupWrapper.globalSearchResultsGroup.items.subList(0, groupWrapper.numVisibleItems).map { SgvListAdapter.ListItem.sgvItem(it) }, itemViews)
            }

            /**
             * Only selection is forwarded, and action and overflow callbacks do nothing. Every
             * item reports itself as clickable. `indexOf` matches with equals, returning the first
             * match when items repeat and -1 when nothing matches.
             */
            class GlobalSearchItemListener(private val listener: SGVItemClickListener?, private val items: List<ListTemplateItem>) : SgvListAdapter.SgvActionListener<SGVItem> {
                override fun onItemSelected(item: SGVItem?) {
                    listener?.onItemClick(item, items.indexOf(item))
                }

                override fun onActionTriggered(item: SGVItem, action: ActionModel?, isQuickAction: Boolean) {}

                override fun onMoreActionsTriggered(item: SGVItem?, overflowActions: MutableList<ActionButtonModel>?) {}

                override fun isItemClickable(item: SGVItem?): Boolean = true
            }
        }
    }

    /**
     * Groups are matched by id. A match whose title, items, shouldHideTitle, numVisibleItems or
     * isLoadingNextPage differs is rebound in place rather than removed and reinserted.
     */
    class GlobalSearchDiffCallback(
        private val oldResults: GlobalSearchResultsViewModel.GlobalSearchResults?,
        private val newResults: GlobalSearchResultsViewModel.GlobalSearchResults?) : DiffUtil.Callback() {

        /**
         * A null result counts as an empty list, so going from null to three groups is diffed as
         * three inserts.
         */
        override fun getOldListSize() = oldResults?.groupWrapper?.size ?: 0

        override fun getNewListSize() = newResults?.groupWrapper?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Ids are compared with ==. If both lookups yield null, the two positions count as the
            // same item.
            return oldResults?.groupWrapper?.getOrNull(oldItemPosition)?.id == newResults?.groupWrapper?.getOrNull(newItemPosition)?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldResults?.groupWrapper?.getOrNull(oldItemPosition)
            val newItem = newResults?.groupWrapper?.getOrNull(newItemPosition)

            // `items` is compared element by element with equals. Raising numVisibleItems from 3 to 6
            // on the same id therefore shows up as a change.
            return oldItem?.globalSearchResultsGroup?.title == newItem?.globalSearchResultsGroup?.title &&
                    oldItem?.globalSearchResultsGroup?.items == newItem?.globalSearchResultsGroup?.items &&
                    oldItem?.shouldHideTitle == newItem?.shouldHideTitle &&
                    oldItem?.numVisibleItems == newItem?.numVisibleItems &&
                    oldItem?.isLoadingNextPage == newItem?.isLoadingNextPage
        }
    }
}
