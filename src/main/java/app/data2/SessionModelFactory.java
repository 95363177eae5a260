/*
 * Dagger factory for NowChatVisibility, which needs no dependencies. One shared factory instance
 * lives in Holder and is created when getInstance first touches it, while each get() builds a new
 * NowChatVisibility.
 */
package app.data2;

import dagger.internal.Factory;

public final class SessionModelFactory implements Factory<NowChatVisibility> {
    @Override
    public NowChatVisibility get() {
        return create();
    }

    public static SessionModelFactory getInstance() {
        return Holder.instance;
    }

        public static NowChatVisibility create() {
        return new NowChatVisibility();
    }

    private static final class Holder {
        private static final SessionModelFactory instance = new SessionModelFactory();
    }
}
