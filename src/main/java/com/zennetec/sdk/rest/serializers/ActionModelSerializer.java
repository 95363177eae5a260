package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import java.lang.reflect.Type;

public class ActionModelSerializer implements JsonSerializer<ActionModel> {
    @Override
    public JsonElement serialize(ActionModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Written as its own class, so the fields of the subclass are kept and the registered
        // deserializer can pick the same class again.
        return context.serialize(src, src.getClass());
    }
}
