/*
 * Reads a custom item's UI metadata and returns at most one view model. It returns a map view
 * model when both coordinates are present, and a location request when the type is the geolocation
 * string and no response is stored. Otherwise it returns the label as a server message, or an
 * empty list when the label is empty.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.GeoMapViewModel
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.google.android.gms.maps.model.LatLng

/**
 * Custom controls: a location shown on a map, or a request to share the device location. Other
 * custom controls show their prompt only.
 */
class CustomTransformer(private val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(item: ConversationItem): List<InlineViewModel> {
        val uiMetadata = TransformerUtils.uiMetadata(item)
        val label = TransformerUtils.label(item)
        // Any Number is accepted and widened to Double; a value of another type, such as a string,
        // fails the safe cast and counts as missing.
        val latitude = (uiMetadata?.get("latitude") as? Number)?.toDouble()
        val longitude = (uiMetadata?.get("longitude") as? Number)?.toDouble()
        // The order decides ties: coordinates win even when the type is geolocation, and an
        // answered geolocation request falls through to the plain label.
        return when {
            latitude != null && longitude != null ->
                listOf(GeoMapViewModel(InlineViewModel.Id(item.messageId, "map"), null, LatLng(latitude, longitude), label))
            uiMetadata?.get("type") == GEOLOCATION && item.responseData == null ->
                listOf(GeolocationCustomViewModel(InlineViewModel.Id(item.messageId, "geolocation"), null, label))
            label.isNotEmpty() ->
                listOf(ServerMessageViewModel(InlineViewModel.Id(item.messageId, "prompt"), null, label))
            else -> emptyList()
        }
    }

    companion object {
        private const val GEOLOCATION = "geolocation"
    }
}
