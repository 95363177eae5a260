/*
 * Deserializes a favorite with a new plain Gson instead of the context, so its fields are read by
 * default reflection without the adapters registered on the calling Gson, and the call cannot come
 * back to this deserializer.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;

import java.lang.reflect.Type;

public final class FavoritesModelDeserializer implements JsonDeserializer<FavoriteModel> {

    @Override
    public FavoriteModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new Gson().fromJson(json, FavoriteModel.class);
    }
}
