package app.paramlist;

import app.content.ParamListService;
import mn.e;
import yo.a;

/**
 * Creates a ParamSearchViewModel from a ParamListService and a RowCounter, asking both providers
 * on every get(). create() wraps the providers; newInstance() takes ready-made instances.
 */
public final class ParamSearchViewModelFactory
        implements e<ParamSearchViewModel>
{
    private final a<ParamListService> repository;

    private final a<RowCounter> resultsState;

    public ParamSearchViewModelFactory(a<ParamListService> repo,
                                       a<RowCounter> resultsState)
    {
        this.repository = repo;
        this.resultsState = resultsState;
    }

    @Override
    public ParamSearchViewModel get()
    {
        return newInstance(repository.get(), resultsState.get());
    }

    public static ParamSearchViewModelFactory create(a<ParamListService> repo,
                                                     a<RowCounter> resultsState)
    {
        return new ParamSearchViewModelFactory(repo, resultsState);
    }

    public static ParamSearchViewModel newInstance(ParamListService repo,
                                                   RowCounter resultsState)
    {
        return new ParamSearchViewModel(repo, resultsState);
    }
}
