/*
 * Resolves a polymorphic action in two passes through the Gson context: the JSON is read as
 * BaseActionModel only to learn its type, and then the same JSON is read again as the concrete
 * class that type maps to.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.BaseActionModel;

import java.lang.reflect.Type;

public class ActionModelDeserializer implements JsonDeserializer<ActionModel> {
    @Override
    public ActionModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Both reads parse the whole JSON, and the second one uses any adapters that are
        // registered for the concrete class.
        return context.deserialize(json, ((BaseActionModel) context.deserialize(json, BaseActionModel.class)).getType().getClassOf());
    }
}
