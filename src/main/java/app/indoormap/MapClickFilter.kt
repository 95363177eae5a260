package app.indoormap

import kotlinx.coroutines.flow.FlowCollector
import map.click.MapClickEvent

/**
 * Passes on every click event except the invalid ones
 */
class MapClickFilter(private val collector: FlowCollector<MapClickEvent>) :
    FlowCollector<MapClickEvent> {

    override suspend fun emit(value: MapClickEvent) {
        // Only InvalidClick is dropped; every other click passes through in arrival order.
        if (value !is MapClickEvent.InvalidClick) {
            collector.emit(value)
        }
    }
}
