/*
 * Reads a tab first as plain TabModel to learn its type, then reads it again as the subclass that
 * type maps to, and keeps the plain model when the type maps to no class or to TabModel itself.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.lang.reflect.Type;

public class TabModelDeserializer implements JsonDeserializer<TabModel> {
    /**
     * One Gson is kept per deserializer and reused across calls; it has no custom adapters, so the
     * first read cannot come back to this class.
     */
    Gson gson = new Gson();

    @Override
    public TabModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TabModel model = gson.fromJson(json, TabModel.class);
        Class clazz = model.getType().getClassOf();
        if (clazz == null || clazz == TabModel.class) {
            return model;
        }
        return context.deserialize(json, clazz);
    }
}
