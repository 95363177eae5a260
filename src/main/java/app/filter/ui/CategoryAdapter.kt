/*
 * Shows filter categories as selectable chips in a RecyclerView. updateCategories replaces the
 * list, keeps it ordered by ordinal and animates changes with DiffUtil. Each bound row toggles its
 * category's isSelected on tap and reports it to the context when that context is a
 * FilterActionListener. The backing list lives in the companion object, so it is shared by every
 * adapter instance and read by the view holders directly.
 */
package app.filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowCategoryItemBinding
import app.theme.ThemeColors2
import app.ui.diff.ItemDiffCallback
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category

class CategoryAdapter(private val themeColors: ThemeColors2, private var context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Companion-level, hence one list for all adapters; onCategoryClicked checks its size.
         */
        private val categories: MutableList<Category> = mutableListOf()

        /**
         * Safe cast: returns null when the context does not implement FilterActionListener, and a
         * click then only toggles the state without notifying anyone.
         */
        fun asFilterListener(context: Context) = context as? FilterActionListener
    }

    val categoryList: List<Category> get() = categories

    fun updateCategories(items: List<Category>) {
        // The new items are sorted before diffing so the computed changes match the order the list
        // holds after the clear, addAll and sort below; the result is dispatched only after the
        // list is replaced, so the adapter already reports the new size.
        val diff = ItemDiffCallback(categories, items.sortedWith { category1, category2 -> category1.ordinal.compareTo(category2.ordinal) })
        val result = DiffUtil.calculateDiff(diff)
        categories.clear()
        categories.addAll(items)
        categories.sortWith { category1, category2 -> category1.ordinal.compareTo(category2.ordinal) }
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null context the holder is not bound and keeps whatever it showed before.
        context?.let { (holder as CategoryViewHolder).bind(it, categories[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RowCategoryItemBinding>(
            LayoutInflater.from(parent.context), R.layout.row_category_item, parent, false
        )
        return CategoryViewHolder(binding, themeColors)
    }

    class CategoryViewHolder(
        private val binding: RowCategoryItemBinding,
        private val themeColors: ThemeColors2
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onCategoryClicked(category: Category, context: Context, view: View) {
            // Toggling is allowed only when there is more than one category and the tapped one is
            // not the id_all category or is not yet selected: the id_all category can be turned on
            // but not off by tapping it, and a lone category never toggles.
            if ((categories.size > 1) && ((category.categoryId != context.resources.getString(
                    R.string.id_all
                )) || !category.isSelected)
            ) {
                category.isSelected = !category.isSelected
                view.isSelected = category.isSelected
                asFilterListener(context)?.onCategorySelected(category)
            }
        }

        fun bind(context: Context, category: Category) {
            binding.setThemeColors(themeColors)
            binding.categoryText.text = category.title
            binding.categoryText.isSelected = category.isSelected
            binding.categoryText.setOnClickListener { onCategoryClicked(category, context, it) }
        }
    }
}
