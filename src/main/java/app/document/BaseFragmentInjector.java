/*
 * Dagger members injector that resolves an EmptyStateViewFactory when injectMembers runs and
 * stores it in BaseScreenFragment's package-visible renderer field. createEmptyView later uses
 * that field to build empty-state views.
 */
package app.document;

import app.indoormap.ui.EmptyStateViewFactory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentInjector implements MembersInjector<BaseScreenFragment> {
    private final Provider<EmptyStateViewFactory> rendererProvider;

    public BaseFragmentInjector(Provider<EmptyStateViewFactory> rendererProvider) {
        this.rendererProvider = rendererProvider;
    }

    @Override
    public void injectMembers(BaseScreenFragment instance) {
        injectRenderer(instance, rendererProvider.get());
    }

    /**
     * Must run before the fragment builds an empty view, because createEmptyView calls renderer
     * without a null check.
     */
    public static void injectRenderer(BaseScreenFragment instance, EmptyStateViewFactory renderer) {
        instance.renderer = renderer;
    }
}
