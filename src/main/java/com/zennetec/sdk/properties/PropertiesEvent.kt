package com.zennetec.sdk.properties

/**
 * Posted once per save of a properties set, with the properties whose stored value changed.
 */
class PropertiesEvent<out PropertyEnum>(val changedProperties: List<PropertyEnum>) {

    /**
     * The same list, under the name the settings screens read.
     */
    val updatedProperties: List<PropertyEnum>
        get() = changedProperties
}
