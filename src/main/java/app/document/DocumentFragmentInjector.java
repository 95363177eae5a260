/*
 * Fills DocumentFragment's view-model factory. injectMembers asks the provider for a factory each
 * time it runs and passes it to the static injectViewModelFactory. That method writes the
 * fragment's package-private field directly, so both classes must stay in the same package.
 */
package app.document;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DI for fragments.
 */
public final class DocumentFragmentInjector implements MembersInjector<DocumentFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DocumentFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DocumentFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(DocumentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    
}
