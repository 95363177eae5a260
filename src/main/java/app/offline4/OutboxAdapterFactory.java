/*
 * Dagger factory for OutboxAdapter. get resolves the ThemeColors2 provider and builds a new
 * adapter on every call, while the static create does the same from a ready renderer.
 */
package app.offline4;

import app.theme.ThemeColors2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OutboxAdapterFactory implements Factory<OutboxAdapter> {
    private final Provider<ThemeColors2> rendererProvider;

    public OutboxAdapterFactory(Provider<ThemeColors2> rendererProvider) {
        this.rendererProvider = rendererProvider;
    }

    @Override
    public OutboxAdapter get() {
        return create(rendererProvider.get());
    }

    public static OutboxAdapter create(ThemeColors2 renderer) {
        return new OutboxAdapter(renderer);
    }
}
