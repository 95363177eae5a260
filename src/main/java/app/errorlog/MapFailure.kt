/*
 * A closed set of indoor map failure types. Each is a data class, so two failures of the same type
 * with equal payloads compare equal. The types up to FailedToGetDirections wrap a Throwable, and
 * those from MissingRequiredArguments on carry only a String detail. A when expression over
 * MapFailure must list every subtype or add an else branch.
 */
package app.errorlog

/**
 * A failure of the indoor map screens, reported to [ResultCallback]. Each one carries either the
 * throwable behind it or a detail message.
 */
sealed class MapFailure {
    /**
     * Equality here uses Throwable.equals, which is identity unless a subclass overrides it, so
     * two separate exceptions with the same message do not compare equal.
     */
    data class FailedToGetMapView(val throwable: Throwable) : MapFailure()
    data class FailedToGetMapProviderType(val throwable: Throwable) : MapFailure()
    data class FailedToGetCameraForClickEvent(val throwable: Throwable) : MapFailure()
    data class MissingIdToFocusOnPlaceFromCarouselScroll(val throwable: Throwable) : MapFailure()
    data class FailedToSelectOrUnselectPointOfInterestItem(val throwable: Throwable) : MapFailure()
    data class FailedToExecuteActionBecauseCurrentlyInLoadingState(val throwable: Throwable) : MapFailure()
    data class FailedToExecuteActionBecauseCurrentlyInErrorState(val throwable: Throwable) : MapFailure()
    data class FentelinConversionFailure(val throwable: Throwable) : MapFailure()
    data class FailedToGenerateMobileView(val throwable: Throwable) : MapFailure()
    data class FailedToSwitchFloors(val throwable: Throwable) : MapFailure()
    data class FailedToCreateReservationData(val throwable: Throwable) : MapFailure()
    data class FailedToGetAttributionsFromSdk(val throwable: Throwable) : MapFailure()
    data class FailedToFocusOnStartingSegment(val throwable: Throwable) : MapFailure()
    data class FailedToUpdateReadyStateWhenOpenFloorSelectorButtonClicked(val throwable: Throwable) : MapFailure()
    data class IndoorNavReadyFailure(val throwable: Throwable) : MapFailure()
    data class FailedToDeleteCustomMapCache(val throwable: Throwable) : MapFailure()
    data class FailedToDeleteOfflineMapCache(val throwable: Throwable) : MapFailure()
    data class FailedToDeleteIndoorAtlasCache(val throwable: Throwable) : MapFailure()
    data class FailedToRemoveFromFileVault(val throwable: Throwable) : MapFailure()
    data class FailedToGetCachedFileSize(val throwable: Throwable) : MapFailure()
    data class FailedToGetTemplateItems(val throwable: Throwable) : MapFailure()
    data class FailedToGetAppseeAnalyticsTracker(val throwable: Throwable) : MapFailure()
    data class FailedToInitializeMap(val throwable: Throwable) : MapFailure()
    data class FailedToGetMapAttributionsUiModels(val throwable: Throwable) : MapFailure()
    data class FailedToGetMapLegendUiModels(val throwable: Throwable) : MapFailure()
    data class FailedToRoutePreferencesUiModels(val throwable: Throwable) : MapFailure()
    data class FailedToGetDirections(val throwable: Throwable) : MapFailure()

    /**
     * Equality and hashCode here follow the detail string, so two MissingRequiredArguments("x")
     * values are equal and collapse to one entry in a set.
     */
    data class MissingRequiredArguments(val detail: String) : MapFailure()
    data class FailedToFocusOnPlaceFromCarouselScroll(val detail: String) : MapFailure()
    data class FailedToResetHighlightOfLastFocusedItem(val detail: String) : MapFailure()
    data class FailedToUpdateHighlightFromMapClickEvent(val detail: String) : MapFailure()
    data class FailedToGetMapCoordinateFromCartesianCoordinate(val detail: String) : MapFailure()
}
