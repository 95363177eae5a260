package mapprovider

/**
 * Gives each map view the key its saved state is kept under. Written from its callers
 * (IndoorMapUiModule, MapViewProviderImpl): no file holds it.
 */
interface MapViewUUIDProvider {
    fun newKey(): String
}
