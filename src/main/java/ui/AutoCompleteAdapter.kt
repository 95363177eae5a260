/*
 * Turns an autocomplete response into a flat list of header and term rows and shows it in a
 * RecyclerView. updateSuggestions builds the rows and hands them to ListAdapter, whose
 * DIFF_CALLBACK decides which rows move or rebind. getItemViewType and onCreateViewHolder pick the
 * row layout by item class. Term rows bold the typed text and report taps and deletions to the
 * listener set through setListener, then change the list themselves. Each term bind also completes
 * the tracker's load-suggestion trace.
 */
package ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import databinding.ItemHeaderAutoCompleteBinding
import databinding.ItemTermAutoCompleteBinding
import app.globalsearch.SearchPerformanceTracker
import java.util.Locale

/**
 * Adapter used to back one of the global search suggestions lists.
 *
 */
class AutoCompleteAdapter(private val searchPerformanceTracker: SearchPerformanceTracker) :
    ListAdapter<AutoCompleteItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private var listener: AutoCompleteListener? = null

    interface AutoCompleteListener {
        fun onItemSelected(item: TermAutoCompleteItem, position: Int)
        fun onItemDeleted(term: String)
    }

    fun setListener(listener: AutoCompleteListener) {
        this.listener = listener
    }

    fun updateSuggestions(response: GlobalSearchAutoCompleteResponse) {
        val items = mutableListOf<AutoCompleteItem>()
        // A null list or null entered text leaves the current rows untouched, since nothing is
        // submitted.
        val suggestions = response.suggestions ?: return
        val enteredText = response.enteredText ?: return

        // Only a non-zero length is checked here, so whitespace-only text still yields one echo
        // row of type NONE.
        if (suggestions.isEmpty() && enteredText.length > 0) {
            items.add(TermAutoCompleteItem(enteredText, SuggestionType.NONE, enteredText))
            super.submitList(items)
            return
        }

        // Each group adds an optional header, an optional echo row and its terms. For example,
        // entered "cat" with group "Recent" holding ["cats", "cat food"] gives Recent, cat, cats,
        // cat food.
        for (model in suggestions) {
            val values = model.values
            if (values.isNullOrEmpty()) continue

            val name = model.name
            if (!name.isNullOrEmpty()) items.add(HeaderAutoCompleteItem(name))

            // Add the entered text to the top of the list
            val firstItemValue = values[0].term
            // This check runs per group, so the echo row can appear once under each group, and the
            // comparison is case-sensitive.
            if (enteredText.trim().isNotEmpty() && enteredText != firstItemValue) {
                items.add(TermAutoCompleteItem(enteredText, SuggestionType.NONE, enteredText))
            }

            values.forEachIndexed { position, item ->
                val label = item.term
                val type = item.type
                // Terms with a null label are dropped, and unknown type strings become NONE.
                if (label != null) items.add(
                    TermAutoCompleteItem(
                        label,
                        SuggestionType.fromString(type),
                        enteredText))
            }
        }
        super.submitList(items)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HeaderAutoCompleteItem -> ITEM_HEADER
            else -> ITEM_TERM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as HeaderAutoCompleteItem)
            is TermViewHolder -> holder.bind(item as TermAutoCompleteItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_HEADER -> HeaderViewHolder(
                ItemHeaderAutoCompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false))
            ITEM_TERM -> TermViewHolder(
                ItemTermAutoCompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false))
            else -> RootViewHolder(parent.rootView)
        }
    }

    inner class RootViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder(private val binding: ItemHeaderAutoCompleteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HeaderAutoCompleteItem) {
            binding.item = item
        }
    }

    inner class TermViewHolder(private val binding: ItemTermAutoCompleteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Highlights first matching occurrence of the entered text in result text
        private fun highlightMatch(item: TermAutoCompleteItem): SpannableString {
            // Both sides are lowercased with the default locale, so the match ignores case. The
            // span length comes from the trimmed text.
            val suggestText = SpannableString(item.term)
            val matchText = item.enteredText.trim()
            var start = item.term.lowercase(Locale.getDefault()).indexOf(matchText.lowercase(Locale.getDefault()))

            if (start == -1 || matchText.isEmpty()) return suggestText
            // A match past index 0 is searched again from the first space, to prefer a word start:
            // for "scatter cat" and "cat", index 1 becomes 8. With no space the start index is -1,
            // which indexOf treats as 0, so "scatter" keeps index 1.
            if (start > 0) {
                val startOfWord = item.term.indexOf(' ')
                start = item.term.lowercase(Locale.getDefault())
                    .indexOf(matchText.lowercase(Locale.getDefault()), startOfWord)
                if (start == -1) return suggestText
            }
            suggestText.setSpan(StyleSpan(Typeface.BOLD),
                start,
                start + matchText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return suggestText
        }

        fun bind(item: TermAutoCompleteItem) {
            binding.item = item
            // Empty entered text skips highlighting and shows the plain term.
            binding.textView.text = if (item.enteredText.isNotEmpty()) highlightMatch(item) else item.term
            binding.removeButton.setOnClickListener {
                listener?.onItemDeleted(item.term)
                // The copy drops the first row equal to this one by data-class equality, then
                // resubmits it so the diff animates the removal.
                val updatedItems = ArrayList(currentList)
                updatedItems.remove(item)
                submitList(updatedItems)
            }
            binding.root.setOnClickListener {
                listener?.onItemSelected(item, adapterPosition)
                // Submitting null empties the list after a selection.
                submitList(null)
            }
            // Runs on every term bind, including rebinds after scrolling or diffing.
            searchPerformanceTracker.completeLoadSuggestionTrace()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AutoCompleteItem>() {
            override fun areItemsTheSame(oldItem: AutoCompleteItem, newItem: AutoCompleteItem): Boolean {
                return when {
                    oldItem is HeaderAutoCompleteItem && newItem is HeaderAutoCompleteItem -> oldItem.name == newItem.name
                    // Any two NONE rows count as the same item, so the echo row is updated in
                    // place as the user types. Other terms need equal term and type.
                    oldItem is TermAutoCompleteItem && newItem is TermAutoCompleteItem -> oldItem.type == SuggestionType.NONE && newItem.type == SuggestionType.NONE || oldItem.term == newItem.term && oldItem.type == newItem.type
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: AutoCompleteItem, newItem: AutoCompleteItem): Boolean {
                return when {
                    oldItem is HeaderAutoCompleteItem && newItem is HeaderAutoCompleteItem -> oldItem.name == newItem.name
                    // Terms rebind only when the entered text changes. For example, "ca" to "cat"
                    // rebinds so the bold span is redone.
                    oldItem is TermAutoCompleteItem && newItem is TermAutoCompleteItem -> oldItem.enteredText == newItem.enteredText
                    else -> false
                }
            }
        }
        private const val ITEM_TERM = 1
        private const val ITEM_HEADER = 0
    }
}
