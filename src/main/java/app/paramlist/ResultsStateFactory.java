/*
 * Dagger factory that makes a new RowCounter on every get; the factory itself is a single, lazily
 * created instance held in a nested class.
 */
package app.paramlist;

import dagger.internal.Factory;

public final class ResultsStateFactory
        implements Factory<RowCounter>
{
    @Override
    public RowCounter get()
    {
        return provideInstance();
    }

    public static RowCounter provideInstance()
    {
        return new RowCounter();
    }

    public static ResultsStateFactory getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder
    {
        private static final ResultsStateFactory INSTANCE = new ResultsStateFactory();
    }
}
