package app.indoormap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mode.NavigationMode
import app.camera.CameraState

/**
 * Flow of navigation modes derived from the camera states
 */
class CameraStateFlow(private val upstream: Flow<CameraState>) : Flow<NavigationMode> {

    /**
     * Each collect starts a new collection of upstream, with its own mapper.
     */
    override suspend fun collect(collector: FlowCollector<NavigationMode>) {
        upstream.collect(CameraStateMapper(collector))
    }
}
