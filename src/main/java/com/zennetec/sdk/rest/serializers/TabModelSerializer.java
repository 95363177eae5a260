package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.lang.reflect.Type;

public class TabModelSerializer implements JsonSerializer<TabModel> {
    @Override
    public JsonElement serialize(TabModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Written as its own class, so the fields of the subclass are kept and the registered
        // deserializer can pick the same class again.
        return context.serialize(src, src.getClass());
    }
}
