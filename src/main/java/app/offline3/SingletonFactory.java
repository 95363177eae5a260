/*
 * Stateless Dagger factory for JsonEntityResolver. One factory instance lives in the nested Holder
 * class and is created when getInstance first loads it; each get() returns a new resolver.
 */
package app.offline3;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class SingletonFactory implements Factory<JsonEntityResolver> {
    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static JsonEntityResolver newInstance() {
        return new JsonEntityResolver();
    }

    @Override // Provider
    public JsonEntityResolver get() {
        return newInstance();
    }
}
