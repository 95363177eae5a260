package app.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowGlobalSearchSuggestionBinding
import com.zennetec.mobilesky.utils.BoldSpanHelper
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel

class GlobalSearchSuggestionAdapter(private val searchPerformanceTracker: SearchPerformanceTracker) :
    ListAdapter<GlobalSearchSuggestionModel, GlobalSearchSuggestionAdapter.SuggestionViewHolder>(ITEM_CALLBACK) {

    companion object {
        /**
         * Items are matched by model equality, so an equal model keeps its position for animation.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<GlobalSearchSuggestionModel>() {
            override fun areItemsTheSame(oldItem: GlobalSearchSuggestionModel, newItem: GlobalSearchSuggestionModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: GlobalSearchSuggestionModel, newItem: GlobalSearchSuggestionModel): Boolean {
                // Always false, so every matched item is rebound. That re-runs bind and re-applies
                // the bold span for a query that may have changed while the item stayed the same.
                return false
            }
        }
    }

    private var listener: StringCallback? = null
    private var currentQuery: String? = null

    inner class SuggestionViewHolder(private val binding: RowGlobalSearchSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Applied once when the holder is created, not on every bind.
            binding.suggestionIcon.rotation = 270f
        }

        /**
         * Notifies the listener that the icon of a suggestion row was clicked.
         */
        private fun onIconClick(suggestion: GlobalSearchSuggestionModel, adapter: GlobalSearchSuggestionAdapter, view: View) {
            // Rows without a name notify nothing.
            val name = suggestion.name
            if (name != null) {
                adapter.getListener()?.onRecentQuery(name)
            }
        }

        /**
         * Notifies the listener of a suggestion row clicked.
         */
        private fun onRowClick(suggestion: GlobalSearchSuggestionModel, adapter: GlobalSearchSuggestionAdapter, view: View) {
            val name = suggestion.name
            if (name != null) {
                adapter.getListener()?.onQuery(name)
            }
        }

        fun bind(item: GlobalSearchSuggestionModel) {
            val suggestionText = binding.suggestionText
            // A null name or null query becomes an empty string before the bold span is built.
            val name = item.name.orEmpty()
            val query = currentQuery.orEmpty()
            suggestionText.text = BoldSpanHelper.createBoldSpan(name, query)
            // Listeners are reset on each bind so a recycled holder reports the item it currently
            // shows.
            binding.suggestionIcon.setOnClickListener { view ->
                onIconClick(item, this@GlobalSearchSuggestionAdapter, view)
            }
            binding.root.setOnClickListener { view ->
                onRowClick(item, this@GlobalSearchSuggestionAdapter, view)
            }
            // Called on every bind, including rebinds forced by the diff.
            searchPerformanceTracker.completeLoadSuggestionTrace()
        }
    }

    override fun onBindViewHolder(vh: SuggestionViewHolder, position: Int) {
        val model = getItem(position)
        vh.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_global_search_suggestion, parent, false) as RowGlobalSearchSuggestionBinding
        return SuggestionViewHolder(binding)
    }

    /**
     * @return the listener, null if listener has not been set
     */
    fun getListener(): StringCallback? {
        return listener
    }

    /**
     * Set the [StringCallback] that will notify when a search suggestion row is clicked.
     *
     * @param listener The callback to notify through [StringCallback.onQuery].
     */
    fun setListener(listener: StringCallback?) {
        this.listener = listener
    }

    /**
     * Submits the given list of search suggestions. If an existing list is already set, when a new list is submitted then
     * with be diffed to identify differences in order to animate changes.
     *
     * @param suggestions The collection of search suggestions to display.
     */
    fun submitSuggestions(suggestions: List<GlobalSearchSuggestionModel>?, query: String?) {
        // Set before submitList so the binds that follow the diff highlight against the new query.
        currentQuery = query
        submitList(suggestions)
    }


}
