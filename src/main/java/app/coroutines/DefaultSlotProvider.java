/*
 * Supplies the IO and main coroutine dispatchers by delegating each to the interface's default
 * implementation, adding no behaviour of its own.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultSlotProvider implements DispatcherProvider {

    @Override
    public CoroutineDispatcher ioDispatcher() {
        return DispatcherProvider.DefaultImpls.ioDispatcher(this);
    }

    @Override
    public CoroutineDispatcher mainDispatcher() {
        return DispatcherProvider.DefaultImpls.mainDispatcher(this);
    }
}
