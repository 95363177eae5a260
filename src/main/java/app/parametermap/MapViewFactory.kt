package app.parametermap

import app.databinding.CustomMapBinding
import app.databinding.CustomMapBindingBase

/**
 * Factory class for creating CustomMapDialogController instances.
 */
class MapViewFactory {
    /**
     * Creates a CustomMapDialogController instance with the provided parameters.
     *
     * @param binding - The binding for the custom map view.
     * @param baseBinding - The binding of the parameter map screen.
     * @param mapViewListener - Listener for map view events.
     * @returns A new CustomMapDialogController configured with the given bindings and listener.
     */
    fun createMapSession(
            binding: CustomMapBinding?,
            baseBinding: CustomMapBindingBase?,
            mapViewListener: ParameterMapListener
    ): CustomMapDialogController {
        // Both bindings are passed through unchanged, including null, and a new controller is
        // built on every call; nothing is cached or validated here.
        return CustomMapDialogController(binding, baseBinding, mapViewListener)
    }
}
