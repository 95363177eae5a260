/*
 * Builds the ParamValue subclass chosen by the JSON's Type string and lets the Gson context
 * deserialize the object into it.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;

import java.lang.reflect.Type;

public class ParamValueDeserializer implements JsonDeserializer<ParamValue> {
    @Override
    public ParamValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // valueOf needs the Type string to equal an enum constant's name exactly, case included;
        // any other string throws IllegalArgumentException, and a missing Type key throws before
        // the lookup.
        ParamValueType type = ParamValueType.valueOf(jsonObject.get("Type").getAsString());
        return context.deserialize(json, type.getClassOf());
    }
}
