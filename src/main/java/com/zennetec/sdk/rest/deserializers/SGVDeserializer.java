/*
 * Turns an SGV JSON object into its concrete model class by the Type string, and returns null when
 * the Type key is absent or names VIEW.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVType;

import java.lang.reflect.Type;

public class SGVDeserializer implements JsonDeserializer<SGVModel> {
    @Override
    public SGVModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // has is true even for an explicit "Type": null, and in that case getAsString throws
        // instead of returning null.
        if (jsonObject.has("Type")) {
            SGVType type = SGVType.parse(jsonObject.get("Type").getAsString());
            // VIEW is filtered out here, so callers get null for it instead of an instance.
            if (type == SGVType.VIEW) {
                return null;
            }
            return context.deserialize(json, type.getClassOf());
        } else {
            return null;
        }
    }
}
