/*
 * Selects the ServerParamValue subclass from the Type string through
 * ParamFieldModel.ParamType.parse, so server values use the same type names as parameter fields;
 * the Gson context then deserializes the whole object as that class. A missing Type key makes
 * getAsString fail before any lookup.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.lang.reflect.Type;

public class ServerParamValueDeserializer implements JsonDeserializer<ServerParamValue> {
    @Override
    public ServerParamValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        return context.deserialize(json, ParamFieldModel.ParamType.parse(jsonObject.get("Type").getAsString()).getClassOf());
    }
}
