/*
 * Declares a single suspending step that launches the reservation map into a layout, given its
 * view models, data binding, parameter input and lifecycle owner.
 */
package app.indoormap2

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.databinding.IndoorMapReservationBinding
import app.di.ParameterViewModel
import app.parametermap.CustomMapViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.reservation.IndoorMapReservationViewModel

/**
 * Only the binding and the frame layout are required; each view model, the input and the lifecycle
 * owner may be null.
 */
interface IndoorMapLauncher {

    /**
     * Suspends until the reservation flow has been launched in the given layout.
     */
    suspend fun launch(
        indoorMapReservationWrapperViewModel: IndoorMapReservationWrapperViewModel?,
        viewModel: IndoorMapReservationViewModel?,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: IndoorMapReservationBinding,
        frameLayout: FrameLayout,
        input: Input?,
        lifecycleOwner: LifecycleOwner?
    )
}
