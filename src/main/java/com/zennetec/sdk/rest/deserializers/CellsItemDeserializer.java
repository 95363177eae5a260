/*
 * Maps a cells item to its concrete class by its Type string, and returns null for anything that
 * is not a JSON object, such as JSON null or a primitive.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItemType;

import java.lang.reflect.Type;

public class CellsItemDeserializer implements JsonDeserializer<CellsItem> {
    @Override
    public CellsItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CellsItem model = null;
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // Type must be present as a string; CellsItemType.parse turns it into the enum whose
            // getClassOf names the class the context then builds.
            model = context.deserialize(json, CellsItemType.parse(jsonObject.get("Type").getAsString()).getClassOf());
        }
        return model;
    }
}
