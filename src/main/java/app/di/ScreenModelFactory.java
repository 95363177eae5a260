/*
 * Dagger factory that builds a new ParameterValidationLiveData from the rules, document and
 * reference-list view models each time get() is called.
 */
package app.di;

import app.content.ParameterDocumentViewModel;
import app.content.ParameterUiRulesViewModel;
import app.content.ReferenceListViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps three providers and no other state, so concurrent or repeated get() calls never share a
 * result object.
 */
public final class ScreenModelFactory implements Factory<ParameterValidationLiveData> {
    private final Provider<ParameterUiRulesViewModel> repositoryProvider;
    private final Provider<ParameterDocumentViewModel> configProvider;
    private final Provider<ReferenceListViewModel> cacheProvider;

    public ScreenModelFactory(
            Provider<ParameterUiRulesViewModel> repositoryProvider,
            Provider<ParameterDocumentViewModel> configProvider,
            Provider<ReferenceListViewModel> cacheProvider) {

        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ParameterValidationLiveData get() {
        // Resolves the providers left to right in the order rules, document, reference list. Any
        // get() that throws stops the build before the constructor runs.
        return newInstance(repositoryProvider.get(), configProvider.get(), cacheProvider.get());
    }

    public static ScreenModelFactory create(Provider<ParameterUiRulesViewModel> repositoryProvider, Provider<ParameterDocumentViewModel> configProvider, Provider<ReferenceListViewModel> cacheProvider) {
        return new ScreenModelFactory(repositoryProvider, configProvider, cacheProvider);
    }

    /**
     * Constructor order is ParameterUiRulesViewModel, ParameterDocumentViewModel,
     * ReferenceListViewModel. Callers with ready instances can use this directly, without any
     * provider.
     */
    public static ParameterValidationLiveData newInstance(ParameterUiRulesViewModel repository, ParameterDocumentViewModel config, ReferenceListViewModel cache) {
        return new ParameterValidationLiveData(repository, config, cache);
    }
}
