/*
 * Dagger members injector that fills JsonConverter's gson field. Each injectMembers call takes a
 * Gson from the provider and assigns it.
 */
package app.model;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsonConverterInjector implements MembersInjector<JsonConverter> {
    private final Provider<Gson> gsonProvider;

    public JsonConverterInjector(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<JsonConverter> create(Provider<Gson> gsonProvider) {
        return new JsonConverterInjector(gsonProvider);
    }

    @Override
    public void injectMembers(JsonConverter instance) {
        injectGson(instance, gsonProvider.get());
    }

    /**
     * This writes the package-private field directly, which is why it has to be in the same
     * package.
     */
    public static void injectGson(JsonConverter instance, Gson gson) {
        instance.gson = gson;
    }
}
