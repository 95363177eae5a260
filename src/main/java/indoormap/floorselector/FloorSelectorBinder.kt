/*
 * Fills one floor row: it applies the theme colours, shows the floor name, shows or hides the
 * check icon, builds the row's accessibility description from the selection state and connects the
 * click callback to this item.
 */
package indoormap.floorselector

import android.view.View
import app.databinding.FloorSelectorItemBinding
import app.theme.ThemeColors
import com.zennetec.requestor.mam.intune.R

/**
 * This class is responsible for binding floor data to the view in a map-based application.
 */
class FloorSelectorBinder() {

    fun bind(
        binding: FloorSelectorItemBinding,
        item: IndoorMapReservationFloorSelectorItem,
        themeColors: ThemeColors,
        onClickListener: (IndoorMapReservationFloorSelectorItem) -> Unit
    ) {
        binding.setThemeColors(themeColors)
        binding.floorName.text = item.displayValue

        val isSelected = item.isSelected
        val context = binding.root.context
        // GONE rather than INVISIBLE, so unselected rows do not reserve space for the icon.
        if (isSelected) {
            binding.selectedIcon.setVisibility(View.VISIBLE)
        } else {
            binding.selectedIcon.setVisibility(View.GONE)
        }

        // Only the selected row gets the selected wording, placed before the floor name in the
        // description.
        val selectionAnnouncement = if (isSelected) {
            context.getString(R.string.floor_switcher_selected)
        } else {
            ""
        }
        binding.row.contentDescription = context.getString(
            R.string.floor_switcher_row_content_description,
            selectionAnnouncement,
            item.displayValue
        )

        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now.
        binding.row.setOnClickListener {
            onClickListener(item)
        }
    }
}
