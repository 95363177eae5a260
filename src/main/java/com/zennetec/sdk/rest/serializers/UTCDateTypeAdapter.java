/*
 * Converts java.util.Date to and from the server's UTC text for Gson. Both directions build a
 * fresh formatter through getDefaultDateFormat, so writing and reading share one pattern and zone.
 * A date written here reads back to the same second, with milliseconds dropped.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server writes them: "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class UTCDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new format each call, since SimpleDateFormat is not thread safe.
     */
    public static DateFormat getDefaultDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        // Fixing UTC keeps results independent of the device zone: 10:00 UTC always formats as
        // "2024-03-01 10:00:00".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(getDefaultDateFormat().format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return getDefaultDateFormat().parse(json.getAsString());
        } catch (ParseException e) {
            // Wrapped so Gson reports a bad date as a JSON parse failure; text with a 'T'
            // separator fails here.
            throw new JsonParseException(e);
        }
    }
}
