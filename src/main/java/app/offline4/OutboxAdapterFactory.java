package app.offline4;

import app.theme.ThemeColors2;

import dagger.internal.Factory;

public final class OutboxAdapterFactory implements Factory<OutboxAdapter> {

    /**
     * Every call returns a new adapter with no listener. Call setActionListener before rows are
     * created.
     */
    public static OutboxAdapter create(ThemeColors2 renderer) {
        return new OutboxAdapter(renderer);
    }
}
