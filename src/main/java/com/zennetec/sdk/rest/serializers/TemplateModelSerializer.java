package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.lang.reflect.Type;

public class TemplateModelSerializer implements JsonSerializer<TemplateModel> {
    @Override
    public JsonElement serialize(TemplateModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Written as its own class, so the fields of the subclass are kept and the registered
        // deserializer can pick the same class again.
        return context.serialize(src, src.getClass());
    }
}
