/*
 * Tells a map event that carries a map source apart from one that carries none.
 */
package app.data

import app.map3.MapSource

sealed class MapEvent {
    class EmptyMapEvent : MapEvent()

    data class MapControllerEvent(val mapController: MapSource) : MapEvent() {
        override fun toString(): String = "ServiceNow(mapController=$mapController)"
    }
}
