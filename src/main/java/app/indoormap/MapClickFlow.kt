package app.indoormap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import map.click.MapClickEvent

/**
 * Flow of map click events without the invalid clicks
 */
class MapClickFlow(
    private val upstream: Flow<MapClickEvent>
) : Flow<MapClickEvent> {

    /**
     * Each collector gets its own filter, and upstream is collected anew every time.
     */
    override suspend fun collect(collector: FlowCollector<MapClickEvent>) {
        upstream.collect(MapClickFilter(collector))
    }
}
