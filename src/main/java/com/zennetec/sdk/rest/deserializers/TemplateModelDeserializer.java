/*
 * Resolves a template in two passes through the Gson context: a read as BaseTemplateModel gives
 * its type, and a second read of the same JSON builds the class that type maps to.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.lang.reflect.Type;

public class TemplateModelDeserializer implements JsonDeserializer<TemplateModel> {
    @Override
    public TemplateModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Both reads parse the full JSON, so each template object is walked twice, and the second
        // read uses any adapters registered for the concrete class.
        return context.deserialize(json, ((BaseTemplateModel) context.deserialize(json, BaseTemplateModel.class)).getType().getClassOf());
    }
}
