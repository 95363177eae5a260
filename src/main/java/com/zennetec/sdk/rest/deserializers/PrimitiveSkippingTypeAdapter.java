/*
 * Wraps another adapter and passes it only JSON objects when reading; any other value, null
 * included, is logged at debug level, skipped and returned as null. Writing goes straight to the
 * wrapped adapter.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import timber.log.Timber;

import java.io.IOException;

public class PrimitiveSkippingTypeAdapter<T> extends TypeAdapter<T> {

    private TypeAdapter<T> delegate;

    PrimitiveSkippingTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            Timber.d("Skipping deserialization of non-object type: %s", in.peek().toString());
            // skipValue consumes the whole value, nested arrays included, so the reader moves on
            // to the next token and the rest of the document still parses.
            in.skipValue();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        delegate.write(out, value);
    }
}
