/*
 * Converts ZonedDate to and from ISO 8601 text with a numeric offset for Gson. Each call builds
 * its own SimpleDateFormat, so the adapter keeps no shared formatter state between threads.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.responces.ZonedDate;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates with their offset, as ISO 8601 text such as "2024-03-01T11:00:00+0100".
 */
public class ZonedDateTypeAdapter implements JsonSerializer<ZonedDate>, JsonDeserializer<ZonedDate> {

    /**
     * Z reads and writes offsets such as +0100; no time zone is set on the formatter, so writing
     * uses the device's default zone.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    @Override
    public JsonElement serialize(ZonedDate src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(new SimpleDateFormat(PATTERN, Locale.US).format(src.getDate()));
    }

    @Override
    public ZonedDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The offset only fixes the instant and is not kept: "2024-03-01T11:00:00+0100"
            // becomes 10:00 UTC, and a device at UTC writes it back as "2024-03-01T10:00:00+0000".
            return new ZonedDate(new SimpleDateFormat(PATTERN, Locale.US).parse(json.getAsString()));
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
