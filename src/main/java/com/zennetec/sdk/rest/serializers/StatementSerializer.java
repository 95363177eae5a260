package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;

import java.lang.reflect.Type;

public class StatementSerializer implements JsonSerializer<Statement> {
    @Override
    public JsonElement serialize(Statement src, Type typeOfSrc, JsonSerializationContext context) {
        // Written as its own class, so the fields of the subclass are kept and the registered
        // deserializer can pick the same class again.
        return context.serialize(src, src.getClass());
    }
}
