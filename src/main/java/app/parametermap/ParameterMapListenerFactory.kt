/*
 * Builds a ParameterMapListener bound to the given custom-map view model.
 */
package app.parametermap

class ParameterMapListenerFactory {
    fun createListener(parameterCustomMapViewModel: CustomMapViewModel): ParameterMapListener {
        return ParameterMapListener(parameterCustomMapViewModel)
    }
}
