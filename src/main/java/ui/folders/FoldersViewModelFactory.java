package ui.folders;

import com.zennetec.mobilesky.repository.ApplicationRepository;

/**
 * Creates a new FoldersViewModel on every get(), fetching the repository at that moment.
 */
public final class FoldersViewModelFactory implements mn.e<FoldersViewModel> {
  private final yo.a<ApplicationRepository> repositoryProvider;

  public FoldersViewModelFactory(yo.a<ApplicationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FoldersViewModelFactory create(yo.a<ApplicationRepository> repositoryProvider) {
    return new FoldersViewModelFactory(repositoryProvider);
  }

  @Override
  public FoldersViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static path for callers that already hold the repository.
   */
  public static FoldersViewModel newInstance(ApplicationRepository repository) {
    return new FoldersViewModel(repository);
  }
}
