/*
 * Builds a ParameterCustomMapManager by passing every argument through unchanged; the only
 * difference is that input must be non-null here.
 */
package app.parametermap

import androidx.lifecycle.LifecycleOwner
import app.databinding.CustomMapBinding
import app.databinding.CustomMapBindingBase
import app.di.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ParameterCustomMapManagerFactory {
    fun create(
        binding: CustomMapBinding?,
        bindingBase: CustomMapBindingBase?,
        parameterCustomMapViewModel: CustomMapViewModel,
        parameterViewModel: ParameterViewModel,
        carouselAdapter: CarouselAdapter,
        selectedItemsAdapter: SelectedItemsAdapter,
        floorSwitcherAdapter: FloorSwitcherAdapter,
        input: Input,
        owner: LifecycleOwner?,
        mapViewListenerFactory: ParameterMapListenerFactory,
        customMapViewManagerFactory: MapViewFactory
    ): ParameterCustomMapManager {
        // All wiring happens in the constructor's init block, so the manager is active as soon as
        // it is returned if its page check passes.
        return ParameterCustomMapManager(
            binding,
            bindingBase,
            parameterCustomMapViewModel,
            parameterViewModel,
            carouselAdapter,
            selectedItemsAdapter,
            floorSwitcherAdapter,
            input,
            owner,
            mapViewListenerFactory,
            customMapViewManagerFactory
        )
    }
}
