/*
 * Lets Gson carry byte arrays as one Base64 string rather than as arrays of numbers; the bytes {1,
 * 2, 3} become "AQID".
 */
package com.zennetec.sdk.utils;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Byte arrays as Base64 strings (no line breaks) instead of Gson's arrays of numbers.
 */
public class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // NO_WRAP leaves out line breaks, which would otherwise be written into the JSON string.
        return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
    }

    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on malformed input; wrapping it makes
            // Gson report a JSON parse failure.
            throw new JsonParseException(e);
        }
    }
}
