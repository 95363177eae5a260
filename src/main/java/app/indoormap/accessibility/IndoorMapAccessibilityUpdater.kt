/*
 * Sets screen-reader labels and focus order on the indoor map's view bindings. Each method takes
 * an inflated binding and does one of two things: it writes content descriptions from string
 * resources, or it links views with accessibilityTraversalAfter. A screen reader then visits each
 * view after the view whose id it points to, so the links form a chain. The Result-returning
 * methods only ever return success and have no failure path of their own. Some descriptions are
 * built from values read at call time, so they must be set again when those values change.
 */
package app.indoormap.accessibility

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.coroutines.successUnit
import app.databinding.BottomSheetBinding
import app.databinding.FloorIndicatorSelectorBinding
import app.databinding.FromContainerBinding
import app.databinding.IndoorMapLorraVelBinding
import app.databinding.IndoorMapReservationBinding
import app.databinding.IndoorMapFentelinBinding
import app.databinding.LorraVelMoreActionsBinding
import app.databinding.PointOfInterestListBinding
import app.databinding.LorraVelToolbarBinding
import com.zennetec.requestor.mam.intune.R
import pe.PointOfInterestItem

internal class IndoorMapAccessibilityUpdater(
    private val context: Context
) : IndoorMapAccessibilityVoiceOver {

    /**
     * Only the all filter button is relabelled, to its selected-state wording. The selected button
     * keeps whatever description it already had.
     */
    override fun announceSelectedPoi(binding: PointOfInterestListBinding): Result<Unit> {
        binding.filterButtons.allButton.contentDescription =
            context.getString(R.string.indoor_map_all_button_selected_state_content_description)
        return Result.successUnit()
    }

    override fun setReservationDescriptions(
        binding: IndoorMapReservationBinding,
        allPointOfInterestItems: List<PointOfInterestItem>
    ): Result<Unit> {
        // The floor text is read at call time, so the floor description only matches the floor
        // shown when this runs. Call it again after the floor text changes.
        val floorText = binding.floorDisplayTextView.text
        // Counts the items whose isSelected is true. For example, 3 selected items out of 10 gives
        // 3, which fills the selected button's description.
        val selectedCount = allPointOfInterestItems.filter { it.isSelected }.size
        binding.floorDisplayTextView.contentDescription =
            context.getString(R.string.indoor_map_floor_display_content_description, floorText)
        binding.openFloorSelectorView.contentDescription =
            context.getString(R.string.indoor_map_open_floor_selector_content_description)
        binding.zoomButtons.zoomInButton.contentDescription =
            context.getString(R.string.indoor_map_zoom_in_content_description)
        binding.zoomButtons.zoomOutButton.contentDescription =
            context.getString(R.string.indoor_map_zoom_out_content_description)
        binding.mapLayoutContainer.contentDescription =
            context.getString(R.string.indoor_map_map_container_content_description)
        // This writes the all-state wording to the all button. If announceSelectedPoi ran earlier,
        // its selected-state wording is replaced here.
        binding.selectedPoiList.filterButtons.allButton.contentDescription =
            context.getString(R.string.indoor_map_all_button_all_state_content_description)
        binding.selectedPoiList.filterButtons.selectedButton.contentDescription =
            context.getString(R.string.indoor_map_selected_button_content_description, selectedCount)
        return Result.successUnit()
    }

    /**
     * Links only the floor label to follow the header's close button. setFentelinDescriptions sets
     * this same link along with the rest of the chain.
     */
    override fun setFentelinTraversalOrder(binding: IndoorMapFentelinBinding): Result<Unit> {
        binding.floorIndicatorSelector.floorLabel.accessibilityTraversalAfter = binding.header.closeButton.id
        return Result.successUnit()
    }

    override fun setFentelinDescriptions(
        binding: IndoorMapFentelinBinding,
        contentDescriptionRes: Int,
        estimatedTravelTime: String
    ): Result<Unit> {
        // Screen reader order: header, floor indicator, bottom sheet route fields, travel time
        binding.floorIndicatorSelector.floorLabel.accessibilityTraversalAfter = binding.header.closeButton.id
        val floorIndicator: FloorIndicatorSelectorBinding = binding.floorIndicatorSelector
        // The floor indicator is read close button, floor label, up button, down button.
        floorIndicator.floorUpButton.accessibilityTraversalAfter = floorIndicator.floorLabel.id
        binding.floorIndicatorSelector.floorDownButton.accessibilityTraversalAfter = binding.floorIndicatorSelector.floorUpButton.id
        val bottomSheet: BottomSheetBinding = binding.bottomSheetCard
        // The bottom-sheet chain starts from pinText rather than from the floor indicator's down
        // button. It then runs from label, from value, to label, to value.
        bottomSheet.fromContainer.fromLabel.accessibilityTraversalAfter = bottomSheet.pinText.id
        val fromContainer: FromContainerBinding = binding.bottomSheetCard.fromContainer
        fromContainer.fromValue.accessibilityTraversalAfter = fromContainer.fromLabel.id
        fromContainer.toLabel.accessibilityTraversalAfter = fromContainer.fromValue.id
        fromContainer.toValue.accessibilityTraversalAfter = fromContainer.toLabel.id
        // The travel time is placed after the edit container rather than after toValue.
        bottomSheet.routePreference.navigationTimeText.accessibilityTraversalAfter = bottomSheet.fromContainer.editContainer.id
        // contentDescriptionRes must be a format string taking one argument, which
        // estimatedTravelTime fills.
        binding.bottomSheetCard.routePreference.navigationTimeText.contentDescription =
            context.getString(contentDescriptionRes, estimatedTravelTime)
        // Relabels the click action so screen readers announce the edit wording for the edit
        // container. Passing null as the command leaves performing the click to the view's own
        // handling.
        ViewCompat.replaceAccessibilityAction(
            binding.bottomSheetCard.fromContainer.editContainer,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
            context.getString(R.string.indoor_map_content_description_action_edit),
            null
        )
        return Result.successUnit()
    }

    /**
     * Builds the focus chain close, title, save, floor selector, map container, more actions, zoom
     * in, zoom out. Unlike the other methods, it returns nothing.
     */
    override fun setup(binding: IndoorMapLorraVelBinding) {
        // Screen reader order: toolbar, search, list, then the bottom buttons
        val toolbar: LorraVelToolbarBinding = binding.toolbar
        toolbar.tvTitle.accessibilityTraversalAfter = toolbar.btnClose.id
        toolbar.tvSave.accessibilityTraversalAfter = toolbar.tvTitle.id
        binding.tvClickableFloorSelector.accessibilityTraversalAfter = binding.toolbar.tvSave.id
        binding.flContainerMapView.accessibilityTraversalAfter = binding.tvClickableFloorSelector.id
        val locationList: LorraVelMoreActionsBinding = binding.moreActionsContainer
        locationList.btnMoreActions.accessibilityTraversalAfter = binding.flContainerMapView.id
        binding.zoomButtons.btnZoomIn.accessibilityTraversalAfter = binding.moreActionsContainer.btnMoreActions.id
        binding.zoomButtons.btnZoomOut.accessibilityTraversalAfter = binding.zoomButtons.btnZoomIn.id
    }
}
