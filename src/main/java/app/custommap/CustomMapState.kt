/*
 * Three UI states for the custom map; NodeSelected may carry no node.
 */
package app.custommap

import com.dalrorix.sdk.models.MPINavigatable

sealed class CustomMapState {
    object Idle : CustomMapState()
    class NodeSelected(val node: MPINavigatable.MPINode? = null) : CustomMapState()
    object Error : CustomMapState()
}
