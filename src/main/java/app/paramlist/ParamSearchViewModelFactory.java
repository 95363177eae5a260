/*
 * Dagger factory for ParamSearchViewModel: get pulls the list service and a RowCounter from their
 * providers on every call and passes them to the constructor.
 */
package app.paramlist;

import app.content.ParamListService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParamSearchViewModelFactory
        implements Factory<ParamSearchViewModel>
{
    private final Provider<ParamListService> repository;

    private final Provider<RowCounter> resultsState;

    public ParamSearchViewModelFactory(Provider<ParamListService> repo,
                                       Provider<RowCounter> resultsState)
    {
        this.repository = repo;
        this.resultsState = resultsState;
    }

    @Override
    public ParamSearchViewModel get()
    {
        return newInstance(repository.get(), resultsState.get());
    }

    public static ParamSearchViewModelFactory create(Provider<ParamListService> repo,
                                                     Provider<RowCounter> resultsState)
    {
        return new ParamSearchViewModelFactory(repo, resultsState);
    }

    /**
     * Builds the view model directly from dependencies that are already resolved, without the
     * providers.
     */
    public static ParamSearchViewModel newInstance(ParamListService repo,
                                                   RowCounter resultsState)
    {
        return new ParamSearchViewModel(repo, resultsState);
    }
}
