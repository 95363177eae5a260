package com.zennetec.indoormap.repository

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.mapbox.geojson.FeatureCollection
import java.lang.reflect.Type

/**
 * Class that allows Gson to properly deserialize a Mapbox FeatureCollection from JSON.
 */
class FeatureCollectionDeserializer : JsonDeserializer<FeatureCollection> {
    /**
     * The element is turned back into text and parsed by FeatureCollection.fromJson, so GeoJSON
     * features and geometries are built by the Mapbox library rather than by Gson reflection.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FeatureCollection = FeatureCollection.fromJson(json.toString())
}
