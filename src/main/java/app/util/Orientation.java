/*
 * Gson builds this enum through OrientationDeserializer instead of default name matching.
 */
package app.util;

import com.zennetec.sdk.rest.deserializers.OrientationDeserializer;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(OrientationDeserializer.class)
public enum Orientation {
    HORIZONTAL, VERTICAL;
}
