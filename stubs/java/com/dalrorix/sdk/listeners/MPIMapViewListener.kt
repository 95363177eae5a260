// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.listeners

import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState

/**
 * Events of the map view: data loaded, first map shown, blue dot moves, clicks, state and map
 * changes.
 */
interface MPIMapViewListener {
    fun onDataLoaded(data: MPIData)
    fun onFirstMapLoaded()
    fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate)
    fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange)
    fun onBlueDotUpdated(blueDot: MPIBlueDot)
    fun onNothingClicked()
    fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon)
    fun onStateChanged(state: MPIState)
    fun onMapChanged(map: MPIMap)
}
