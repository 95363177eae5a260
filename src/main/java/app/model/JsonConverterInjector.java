package app.model;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class JsonConverterInjector implements MembersInjector<JsonConverter> {
    public static void injectGson(JsonConverter instance, Gson gson) {
        // Assigns the package-private field directly, so both classes must stay in app.model.
        instance.gson = gson;
    }
}
