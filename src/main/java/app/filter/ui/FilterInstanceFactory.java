/*
 * Dagger factory for FilterViewModel. getInstance returns a single factory that the holder class
 * creates on first use, and each get() returns a fresh FilterViewModel rather than a shared one.
 */
package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterViewModel;

import dagger.internal.Factory;

public final class FilterInstanceFactory implements Factory<FilterViewModel> {

    private static FilterViewModel createFilter() {
        return new FilterViewModel();
    }

    @Override
    public FilterViewModel get() {
        return createFilter();
    }

    private static final class InstanceHolder {
        private static final FilterInstanceFactory INSTANCE = new FilterInstanceFactory();
    }

    public static FilterInstanceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
