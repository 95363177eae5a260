package app.util;

import com.zennetec.sdk.rest.deserializers.OrientationDeserializer;

import serialization.UseDeserializer;

/**
 * Deserialized through OrientationDeserializer rather than the default enum handling.
 */
@UseDeserializer(OrientationDeserializer.class)
public enum Orientation {
    HORIZONTAL, VERTICAL;
}
