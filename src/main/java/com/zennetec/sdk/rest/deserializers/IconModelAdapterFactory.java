/*
 * Wraps Gson's usual adapter for IconModel so that JSON values that are not objects are skipped
 * and read as null; for every other type the factory returns null, which leaves those types to
 * other factories.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.rest.models.general.IconModel;

public class IconModelAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != IconModel.class) {
            return null;
        }

        // getDelegateAdapter returns the next adapter for IconModel after this factory, so the
        // wrapper never wraps itself.
        TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new PrimitiveSkippingTypeAdapter<>((TypeAdapter<IconModel>) adapter);
    }
}
