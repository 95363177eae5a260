/*
 * Dagger factory for a GlobalSearchViewModel that needs no dependencies; create() returns one
 * shared factory, while get() still builds a new view model on each call.
 */
package app.globalsearch;

import dagger.internal.Factory;

public final class GlobalSearchViewModelFactory implements Factory<GlobalSearchViewModel> {
    @Override
    public GlobalSearchViewModel get() {
        return newInstance();
    }

    public static GlobalSearchViewModelFactory create() {
        return Holder.INSTANCE;
    }

    public static GlobalSearchViewModel newInstance() {
        return new GlobalSearchViewModel();
    }

    private static final class Holder {
        private static final GlobalSearchViewModelFactory INSTANCE = new GlobalSearchViewModelFactory();
    }
}
