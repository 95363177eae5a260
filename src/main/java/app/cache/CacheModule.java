package app.cache;

/**
 * Module slot of the SDK component's builder (AppComponent.Builder.cacheModule); it binds nothing
 * of its own.
 */
public class CacheModule {
}
