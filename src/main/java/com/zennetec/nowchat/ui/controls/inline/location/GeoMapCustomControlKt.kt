/*
 * Draws a rounded card holding a Google Map centred on one point with a marker on it, its height
 * set from its width. The UI settings and map properties are remembered once per composition. The
 * camera is kept with rememberSaveable, so it survives recreation. Any tap on the map reports the
 * given geolocation to the caller, not the point that was tapped.
 */
package com.zennetec.nowchat.ui.controls.inline.location

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun GeoLocationMapItem(geolocation: LatLng, onClick: (latLng: LatLng) -> Unit) {
    // a static preview: gestures, zoom controls and the map toolbar are off
    val uiSettings = remember {
        // mutableStateOf would let a later write swap the settings and recompose GoogleMap, but
        // nothing writes here, so these values hold for the item's whole life.
        mutableStateOf(
            MapUiSettings(
                mapToolbarEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }
    val mapProperties = remember {
        mutableStateOf(MapProperties(mapType = MapType.NORMAL))
    }

    // The initializer runs only when nothing is saved, so the camera keeps its first position
    // across recompositions even if geolocation changes; zoom 15 frames the streets around the
    // point.
    val cameraPositionState: CameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState(position = CameraPosition.fromLatLngZoom(geolocation, 15f))
    }
    // Width fills the parent less 20dp on each side, and height is width divided by 1.5115207, so
    // a width of 302.3dp gives a height of about 200dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp, 0.dp, 20.dp, 0.dp)
            .aspectRatio(1.5115207f),
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        // onMapClick ignores the tapped LatLng and passes geolocation, so the caller always
        // receives the marker's point.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = mapProperties.value,
            uiSettings = uiSettings.value,
            onMapClick = {
                onClick(geolocation)
            }) {
            // MarkerState is rebuilt from geolocation on each recomposition, so the pin follows
            // the current argument even though the camera does not.
            Marker(state = MarkerState(position = geolocation))
        }
    }
}
