/*
 * Dagger factory for FilterValuesViewModel. A single factory instance lives in a lazily loaded
 * holder class, and every get() returns a new view model.
 */
package app.filter.ui;

import dagger.internal.Factory;

public final class FilterValuesViewModelProvider implements Factory<FilterValuesViewModel> {
  public static FilterValuesViewModelProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterValuesViewModel newViewModel() {
    return new FilterValuesViewModel();
  }

  @Override
  public FilterValuesViewModel get() {
    return newViewModel();
  }

  private static final class InstanceHolder {
    private static final FilterValuesViewModelProvider INSTANCE = new FilterValuesViewModelProvider();
  }
}
