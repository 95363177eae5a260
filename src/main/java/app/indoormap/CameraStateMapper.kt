package app.indoormap

import kotlinx.coroutines.flow.FlowCollector
import app.mode.NavigationMode
import app.camera.CameraState

/**
 * Maps the map camera state to the navigation mode
 */
class CameraStateMapper(
    private val collector: FlowCollector<NavigationMode>
) : FlowCollector<CameraState> {

    /**
     * One mode per camera state; repeated equal modes are passed on, not dropped.
     */
    override suspend fun emit(value: CameraState) {
        collector.emit(with(NavigationMode) { value.fromModel() })
    }
}
