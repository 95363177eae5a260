package mapprovider

import java.util.UUID

/**
 * Written from its callers (IndoorMapUiModule): no file holds it. A new random key for each map
 * view.
 */
class DefaultMapViewUUIDProvider : MapViewUUIDProvider {
    override fun newKey(): String = UUID.randomUUID().toString()
}
