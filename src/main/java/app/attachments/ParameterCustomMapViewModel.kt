/*
 * Binds a rating cell into a title and a row of icon views that already exist in the icon holder.
 * bindCell stores the cell and resources first, because the icon and accessibility helpers read
 * both lateinit fields. Each visible icon gets a highlighted or unhighlighted model from the cell
 * and, when clicked, reports its one-based rating to the rating listener.
 */
package app.attachments

import android.content.res.Resources
import android.view.View
import app.databinding.CellRatingBinding
import app.theme.ThemeColors2
import com.zennetec.mobilesky.ui.core.views.IconView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.cells.CellType
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell

/**
 * View holder for a rating cell: shows the title and a row of rating icons.
 */
class ParameterCustomMapViewModel(
    private val binding: CellRatingBinding,
    val ratinglistener: CellsAdapter.RatingListener,
    themeColors: ThemeColors2
) : BaseCellViewHolder<CellRatingBinding, RatingCell>(binding, null, themeColors) {

    lateinit var cell: RatingCell
    /**
     * Both fields are set by bindCell before any helper reads them; a helper called earlier would
     * fail on an uninitialized lateinit.
     */
    lateinit var resources: Resources

    override fun bindCell(cell: RatingCell, binding: CellRatingBinding) {
        this.cell = cell
        resources = binding.root.context.resources

        binding.ratingTitleTv.text = cell.title
        binding.ratingTitleTv.contentDescription = formatAccessibilityText(cell.title, cell.lastSelectedRating)
        bindIcons()
    }

    private fun bindIcons() {
        // Bind views for currently visible icons
        binding.iconHolder.run {
            // Existing children are only shown, hidden or bound, never added. So a span count
            // larger than childCount shows just childCount icons. With 5 children and
            // ratingSpanCount 3, indices 0 to 2 are visible and 3 to 4 are gone.
            if (childCount > 0) {
                for (i in 0..childCount.dec()) {
                    val iconView = getChildAt(i) as IconView
                    if (i < cell.ratingSpanCount) {
                        iconView.visibility = View.VISIBLE
                        bindIcon(iconView, i)
                    } else {
                        iconView.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindIcon(iconView: IconView, index: Int) {
        val iconModel = iconModelAt(index)
        // Icons are indexed from zero but ratings from one, so the icon at index 2 reports rating
        // 3.
        val rating = index.toOneBased()
        iconView.contentDescription = resources.getString(R.string.accessibility_add_rating, rating)
        iconView.setBackgroundLessIcon(iconModel)
        iconView.setOnClickListener {
            iconView.announceForAccessibility(resources.getString(R.string.accessibility_rated))
            ratinglistener.onRatingSelected(cell, rating)
        }
    }

    private fun iconModelAt(index: Int): IconModel? {
        return if (cell.type == CellType.SPANNABLE_RATING) {
            // A spannable rating highlights every icon up to the last selection: with
            // lastSelectedRating 3, indices 0, 1 and 2 are highlighted, while the select-one
            // branch below highlights only index 2.
            if (index <= cell.lastSelectedRating.toZeroBased()) {
                cell.highlightedIcons?.get(highlightedIconIndex(index))
            } else {
                cell.unhighlightedIcons?.get(unhighlightedIconIndex(index))
            }
        } else {
            if (index == cell.lastSelectedRating.toZeroBased()) {
                cell.highlightedIcons?.get(highlightedIconIndex(index))
            } else {
                cell.unhighlightedIcons?.get(unhighlightedIconIndex(index))
            }
        }
    }

    private fun formatAccessibilityText(title: String, iconIndex: Int): String {
        // A rating below 1 means nothing is selected yet, so only the title is read out.
        return if (iconIndex < 1)
            title
        else if (cell.type == CellType.SPANNABLE_RATING)
            resources.getString(R.string.accessibility_current_spannable_rating, title, iconIndex, cell.ratingSpanCount)
        else
            resources.getString(R.string.accessibility_current_select_one_rating, title, iconIndex)
    }

    private fun highlightedIconIndex(index: Int): Int {
        // The modulo cycles through a shorter icon list: with 2 icons, index 3 uses icon 1. A null
        // list gives modulus 1, and the safe call then yields a null model.
        return index % (cell.highlightedIcons?.size ?: 1)
    }

    private fun unhighlightedIconIndex(index: Int): Int {
        return index % (cell.unhighlightedIcons?.size ?: 1)
    }

    private fun Int.toOneBased(): Int {
        return this + 1
    }

    private fun Int.toZeroBased(): Int {
        return this - 1
    }
}
