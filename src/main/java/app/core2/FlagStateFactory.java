/*
 * Supplies FlagState instances to Dagger: each get() or createFlagState() returns a new FlagState
 * whose flag is false, while getInstance() returns one shared factory that Holder creates on first
 * use.
 */
package app.core2;

import dagger.internal.Factory;

public final class FlagStateFactory implements Factory<FlagState> {
    public static FlagState createFlagState() {
        return new FlagState();
    }

    @Override
    public FlagState get() {
        return createFlagState();
    }

    public static FlagStateFactory getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final FlagStateFactory instance = new FlagStateFactory();
    }
}
