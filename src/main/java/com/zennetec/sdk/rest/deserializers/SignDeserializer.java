/*
 * Reads a signature first as plain Sign with a new Gson to learn its type; if that type maps to a
 * subclass, the same JSON is read again as the subclass through the context.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.general.signature.Sign;

import java.lang.reflect.Type;

public class SignDeserializer implements JsonDeserializer<Sign> {
    @Override
    public Sign deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Sign sign = new Gson().fromJson(json, Sign.class);
        // When the type maps to Sign itself, the plain result is returned, so the context never
        // hands Sign back to this deserializer; JSON null gives a null sign.
        if (sign == null || sign.getType().getClassOf() == Sign.class)
            return sign;

        return context.deserialize(json, sign.getType().getClassOf());
    }
}
