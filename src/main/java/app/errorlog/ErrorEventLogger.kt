/*
 * Routes each map failure event it receives to one of two logging paths, chosen by the event's
 * concrete type in a single when expression. Events that carry a throwable go to logError with a
 * fixed description. Events that carry their own detail text, plus FailedToGetMapView, go to
 * logMessage with no throwable. Both private helpers forward straight to LogDispatcher, so the
 * class keeps no state and each call stands alone.
 */
package app.errorlog

import app.util.LogDispatcher

class ErrorEventLogger : ResultCallback {
    override fun onResult(event: MapFailure) {
        // A MapFailure subtype with no branch here reaches the else branch and makes no log call,
        // so a new failure type stays silent until a branch is added. For example,
        // MissingRequiredArguments logs its detail string as given, while FailedToSwitchFloors
        // logs its throwable under the fixed text.
        when (event) {
            is MapFailure.FailedToGetMapView -> logMessage("Failed to get map view")
            is MapFailure.FailedToGetMapProviderType -> logError(event.throwable, "Failed to get MapProviderType")
            is MapFailure.MissingRequiredArguments -> logMessage(event.detail)
            is MapFailure.FailedToGetCameraForClickEvent -> logError(event.throwable, "Failed to get Camera for Click Event")
            is MapFailure.FailedToFocusOnPlaceFromCarouselScroll -> logMessage(event.detail)
            is MapFailure.MissingIdToFocusOnPlaceFromCarouselScroll -> logError(event.throwable, "Missing Id to focus on place from carousel scroll")
            is MapFailure.FailedToSelectOrUnselectPointOfInterestItem -> logError(event.throwable, "Failed to select or unselect a place")
            is MapFailure.FailedToResetHighlightOfLastFocusedItem -> logMessage(event.detail)
            is MapFailure.FailedToExecuteActionBecauseCurrentlyInLoadingState -> logError(event.throwable, "Failed to execute action in Loading State")
            is MapFailure.FailedToExecuteActionBecauseCurrentlyInErrorState -> logError(event.throwable, "Failed to execute action in Error State")
            is MapFailure.FailedToUpdateHighlightFromMapClickEvent -> logMessage(event.detail)
            is MapFailure.FentelinConversionFailure -> logError(event.throwable, "Failed to convert FentelinTemplateModel to LorraVelModel")
            is MapFailure.FailedToGenerateMobileView -> logError(event.throwable, "Failed to generate Mobile View")
            is MapFailure.FailedToSwitchFloors -> logError(event.throwable, "Failed to switch floors")
            is MapFailure.FailedToCreateReservationData -> logError(event.throwable, "Failed to create reservation data")
            is MapFailure.FailedToGetAttributionsFromSdk -> logError(event.throwable, "Failed to create attribution models")
            is MapFailure.FailedToFocusOnStartingSegment -> logError(event.throwable, "Failed to focus on starting segment")
            is MapFailure.FailedToUpdateReadyStateWhenOpenFloorSelectorButtonClicked -> logError(event.throwable, "Failed to update ready state when open floor selector button clicked")
            is MapFailure.IndoorNavReadyFailure -> logError(event.throwable, "Failed to update ready state when navigating away from indoor map screen")
            is MapFailure.FailedToDeleteCustomMapCache -> logError(event.throwable, "Failed to delete custom map cache")
            is MapFailure.FailedToDeleteIndoorAtlasCache -> logError(event.throwable, "Failed to delete indoor atlas cache")
            is MapFailure.FailedToRemoveFromFileVault -> logError(event.throwable, "Failed to remove from file vault")
            is MapFailure.FailedToGetCachedFileSize -> logError(event.throwable, "Failed to get cached file size")
            is MapFailure.FailedToGetTemplateItems -> logError(event.throwable, "Failed to get template items")
            else -> {}
        }
    }

    /**
     * Used for events without a throwable; detail-based events log whatever text the sender put
     * into them.
     */
    private fun logMessage(message: String) {
        LogDispatcher.log(message)
    }

    /**
     * Passes the throwable on with the fixed description so the cause goes with the message, with
     * the throwable as the first argument.
     */
    private fun logError(throwable: Throwable, message: String) {
        LogDispatcher.logError(throwable, message)
    }
}
