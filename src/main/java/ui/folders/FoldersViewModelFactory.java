/*
 * Creates a new FoldersViewModel on each get(), from the ApplicationRepository its Provider
 * supplies at that moment.
 */
package ui.folders;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FoldersViewModelFactory implements Factory<FoldersViewModel> {
  private final Provider<ApplicationRepository> repositoryProvider;

  public FoldersViewModelFactory(Provider<ApplicationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FoldersViewModelFactory create(Provider<ApplicationRepository> repositoryProvider) {
    return new FoldersViewModelFactory(repositoryProvider);
  }

  @Override
  public FoldersViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Gives code outside ui.folders a way to reach FoldersViewModel's package-private constructor.
   */
  public static FoldersViewModel newInstance(ApplicationRepository repository) {
    return new FoldersViewModel(repository);
  }
}
