package app.viewmodel

import android.view.View
import android.view.accessibility.AccessibilityEvent

import databinding.FragmentCustomMapTemplateBinding as CustomMapBinding

/**
 * Encapsulates updating the accessibility for the view.
 */
internal class AccessibilityHelper {
    /**
     * Sets the traversal order, hidden views and descriptions for the destination overview.
     */
    private fun applyDestinationAccessibility(binding: CustomMapBinding, description: String?) {
        // Reading order here is map container, destination name, overview button, directions
        // button, then the panel's action button.
        binding.apply {
            destinationName.setAccessibilityTraversalAfter(mapContainer.id)
            overviewButton.setAccessibilityTraversalAfter(destinationName.id)
            directionsButton.setAccessibilityTraversalAfter(overviewButton.id)
            bottomSheet.actionButton.setAccessibilityTraversalAfter(directionsButton.id)

            // The map and overlay, with everything inside them, are skipped by talkback.
            mapContainer.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            mapOverlay.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

            // Hide specific panel views from talkback.
            bottomSheet.headerText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            bottomSheet.bodyText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            bottomSheet.footerText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Add content description to the overview and full map buttons.
            overviewButton.contentDescription = description
            fullMapButton.contentDescription = description
        }
    }

    /**
     * Updates the accessibility of the view while navigation is in progress.
     */
    private fun applyTurnAccessibility(binding: CustomMapBinding, description: String?) {
        // Unlike the overview modes, no reading order is set, and the overlay and panel texts keep
        // their previous settings.
        binding.apply {
            // Move accessibility focus to the instruction map view.
            instructionMapView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

            // Make sure that views that need to be hidden are properly hidden for talkback.
            mapContainer.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

            // Hide the navigation direction from talkback.
            navigationDirection.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Add a content description to the overview and full map buttons.
            overviewButton.contentDescription = description
            fullMapButton.contentDescription = description
        }
    }

    /**
     * Sets the traversal order, hidden views and descriptions for the route overview.
     */
    private fun applyRouteAccessibility(binding: CustomMapBinding, description: String?) {
        binding.apply {
            // This chain is container, destination name, full map button. A second chain runs
            // overview button, distance, duration, floor, directions, action button.
            destinationName.setAccessibilityTraversalAfter(mapContainer.id)
            fullMapButton.setAccessibilityTraversalAfter(destinationName.id)
            routeDistance.setAccessibilityTraversalAfter(overviewButton.id)
            routeDuration.setAccessibilityTraversalAfter(routeDistance.id)
            routeFloor.setAccessibilityTraversalAfter(routeDuration.id)
            directionsButton.setAccessibilityTraversalAfter(routeFloor.id)
            bottomSheet.actionButton.setAccessibilityTraversalAfter(directionsButton.id)

            mapContainer.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            mapOverlay.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

            // Hide specific panel views from talkback.
            bottomSheet.headerText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            bottomSheet.bodyText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            bottomSheet.footerText.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // Both buttons get the same description, as in the destination overview.
            overviewButton.contentDescription = description
            fullMapButton.contentDescription = description
        }
    }

    /**
     * Applies appropriate accessibility to the current binding.
     */
    fun updateAccessibility(
        step: NavigationStep?,
        binding: CustomMapBinding,
        floorName: String?,
        floorLabel: String?
    ) {
        // Any other mode, including null, leaves the accessibility settings unchanged.
        when (step) {
            NavigationStep.DESTINATION_OVERVIEW -> applyDestinationAccessibility(
                binding,
                floorName
            )
            NavigationStep.ROUTE_OVERVIEW -> applyRouteAccessibility(
                binding,
                floorName
            )
            // Navigation uses the alternate description instead of the overview one.
            NavigationStep.NAVIGATION_STARTED -> applyTurnAccessibility(
                binding,
                floorLabel
            )
            else -> Unit
        }
    }
}
