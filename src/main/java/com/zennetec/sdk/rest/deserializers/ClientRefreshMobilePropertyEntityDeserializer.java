/*
 * Reads the refresh property entity with a new default Gson, and if parsing throws anything,
 * returns an entity built with three nulls instead.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.zennetec.sdk.properties.mobileProperties.ClientRefreshMobilePropertyEntity;

import java.lang.reflect.Type;

public final class ClientRefreshMobilePropertyEntityDeserializer implements JsonDeserializer<ClientRefreshMobilePropertyEntity> {
    @Override
    public ClientRefreshMobilePropertyEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ClientRefreshMobilePropertyEntity entity;
        // A separate Gson is used, so adapters registered on the calling Gson, this one included,
        // do not apply, and the read cannot call this deserializer again.
        try {
            entity = new Gson().fromJson(json, ClientRefreshMobilePropertyEntity.class);
        } catch (Exception e) {
            entity = new ClientRefreshMobilePropertyEntity(null, null, null);
        }
        return entity;
    }
}
