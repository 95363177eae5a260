/*
 * Dagger factory for FilterListViewModel. The factory is a single, lazily created instance held in
 * a nested holder class, while each get() builds a new view model.
 */
package app.filter.ui;

import dagger.internal.Factory;

public final class FilterListViewModelProvider implements Factory<FilterListViewModel> {
  public static FilterListViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterListViewModel newViewModel() {
    return new FilterListViewModel();
  }

  @Override
  public FilterListViewModel get() {
    return newViewModel();
  }

  private static final class InstanceHolder {
    private static final FilterListViewModelProvider INSTANCE = new FilterListViewModelProvider();
  }
}
