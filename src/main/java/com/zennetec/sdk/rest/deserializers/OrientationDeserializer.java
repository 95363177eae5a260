/*
 * Matches a JSON string to an Orientation constant by name, ignoring case, and falls back to
 * HORIZONTAL when no constant matches or the input is null.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.util.Orientation;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class OrientationDeserializer implements JsonDeserializer<Orientation> {
    @Override
    public Orientation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Orientation orientation = null;
        for (Orientation o : Orientation.values()) {
            // For example, "horizontal" matches HORIZONTAL; Kotlin's StringsKt.equals with
            // ignoreCase set accepts a null second argument and then returns false.
            if (StringsKt.equals(o.name(), json != null ? json.getAsString() : null, true)) {
                orientation = o;
                break;
            }
        }

        return orientation != null ? orientation : Orientation.HORIZONTAL;
    }
}
