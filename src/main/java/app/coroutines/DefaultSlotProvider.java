package app.coroutines;

import sp.i0_2;

/**
 * Takes both the IO and the main dispatcher from the interface defaults.
 */
public final class DefaultSlotProvider implements DispatcherProvider {

    @Override
    public i0_2 ioDispatcher() {
        return DispatcherProvider.Defaults.ioDispatcher(this);
    }

    @Override
    public i0_2 mainDispatcher() {
        return DispatcherProvider.Defaults.mainDispatcher(this);
    }
}
