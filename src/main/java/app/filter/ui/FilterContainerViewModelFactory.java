/*
 * Dagger factory for FilterContainerViewModel. The holder class creates the one shared factory the
 * first time getInstance runs, while every get() call builds a new view model.
 */
package app.filter.ui;

import dagger.internal.Factory;

public final class FilterContainerViewModelFactory implements Factory<FilterContainerViewModel> {

    private static FilterContainerViewModel createViewModel() {
        return new FilterContainerViewModel();
    }

    @Override
    public FilterContainerViewModel get() {
        return createViewModel();
    }

    private static final class InstanceHolder {
        private static final FilterContainerViewModelFactory INSTANCE = new FilterContainerViewModelFactory();
    }

    public static FilterContainerViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
