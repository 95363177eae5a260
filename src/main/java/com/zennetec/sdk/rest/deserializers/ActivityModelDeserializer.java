/*
 * Picks the concrete activity class from the JSON's Type string and lets the Gson context
 * deserialize the whole object as that class.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType;

import java.lang.reflect.Type;

public class ActivityModelDeserializer implements JsonDeserializer<ActivityModel> {
    @Override
    public ActivityModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The object must have a string Type key, because a missing key makes get return null and
        // getAsString then throws; ActivityType.parse turns the string into the enum whose
        // getClassOf names the target class.
        ActivityType type = ActivityType.parse(jsonObject.get("Type").getAsString());
        return context.deserialize(json, type.getClassOf());
    }
}
