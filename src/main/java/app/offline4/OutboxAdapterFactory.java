package app.offline4;

import app.theme.ThemeColors2;

import mn.e;

public final class OutboxAdapterFactory implements e<OutboxAdapter> {

    /**
     * Every call returns a new adapter with no listener. Call setActionListener before rows are
     * created.
     */
    public static OutboxAdapter create(ThemeColors2 renderer) {
        return new OutboxAdapter(renderer);
    }
}
