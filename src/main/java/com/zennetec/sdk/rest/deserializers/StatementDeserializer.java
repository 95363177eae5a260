/*
 * Resolves a policy statement to its concrete class from the JSON's Type string via
 * StatementType.parse, then deserializes the object through the Gson context so that adapters
 * registered on the calling Gson still apply to the statement's fields.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.StatementType;

import java.lang.reflect.Type;

public class StatementDeserializer implements JsonDeserializer<Statement> {
    @Override
    public Statement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        StatementType statement = StatementType.parse(jsonObject.get("Type").getAsString());
        return context.deserialize(json, statement.getClassOf());
    }
}
