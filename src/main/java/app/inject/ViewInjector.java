/*
 * Dagger members injector that fills a ReferenceListFragment's fields from nine providers.
 * injectMembers resolves the providers in a fixed order and hands each value to a static method
 * that writes one fragment field. Those static methods can also be called on their own to set a
 * single field. Check each method's body, not its name, to see which field it writes. One field
 * receives the Provider itself rather than a resolved value.
 */
package app.inject;

import android.os.Handler;

import app.data2.ReleaseFamily;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewInjector implements MembersInjector<ReferenceListFragment> {
  private Provider<ReleaseFamily> apiVersionProviderProvider;

  private Provider<Handler> mainThreadHandlerProvider;

  private Provider<ReferenceListAdapter> multiSelectAdapterProvider;

  private Provider<ReferenceListLoader> referenceListHelperProvider;

  private Provider<SelectedItemWithDisplayValueAdapter> selectedItemWithDisplayValueAdapterProvider;

  private Provider<MultiSelectReferenceListAdapter> selectedItemWithItemviewsAdapterProvider;

  private Provider<SingleSelectReferenceListAdapter> singleSelectAdapterProvider;

  private Provider<ThemeColors2> themeColorsProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewInjector(Provider<ReleaseFamily> apiVersionProviderProvider, Provider<Handler> mainThreadHandlerProvider, Provider<ReferenceListAdapter> multiSelectAdapterProvider, Provider<ReferenceListLoader> referenceListHelperProvider, Provider<SelectedItemWithDisplayValueAdapter> selectedItemWithDisplayValueAdapterProvider, Provider<MultiSelectReferenceListAdapter> selectedItemWithItemviewsAdapterProvider, Provider<SingleSelectReferenceListAdapter> singleSelectAdapterProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.apiVersionProviderProvider = apiVersionProviderProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.multiSelectAdapterProvider = multiSelectAdapterProvider;
    this.referenceListHelperProvider = referenceListHelperProvider;
    this.selectedItemWithDisplayValueAdapterProvider = selectedItemWithDisplayValueAdapterProvider;
    this.selectedItemWithItemviewsAdapterProvider = selectedItemWithItemviewsAdapterProvider;
    this.singleSelectAdapterProvider = singleSelectAdapterProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReferenceListFragment> create(Provider<ReleaseFamily> apiVersionProviderProvider, Provider<Handler> mainThreadHandlerProvider, Provider<ReferenceListAdapter> multiSelectAdapterProvider, Provider<ReferenceListLoader> referenceListHelperProvider, Provider<SelectedItemWithDisplayValueAdapter> selectedItemWithDisplayValueAdapterProvider, Provider<MultiSelectReferenceListAdapter> selectedItemWithItemviewsAdapterProvider, Provider<SingleSelectReferenceListAdapter> singleSelectAdapterProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewInjector(apiVersionProviderProvider, mainThreadHandlerProvider, multiSelectAdapterProvider, referenceListHelperProvider, selectedItemWithDisplayValueAdapterProvider, selectedItemWithItemviewsAdapterProvider, singleSelectAdapterProvider, themeColorsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReferenceListFragment instance) {
    // This Provider is passed without calling get, unlike the other eight, so no ReleaseFamily is
    // created during injection.
    injectCallbacks(instance, apiVersionProviderProvider);
    // Each remaining provider is asked once per injection, in the order below. A provider that
    // creates new instances therefore gives this fragment its own object.
    injectHandler(instance, mainThreadHandlerProvider.get());
    injectPresenter(instance, multiSelectAdapterProvider.get());
    injectModel(instance, referenceListHelperProvider.get());
    injectRepository(instance, selectedItemWithDisplayValueAdapterProvider.get());
    injectSettings(instance, selectedItemWithItemviewsAdapterProvider.get());
    injectPrefs(instance, singleSelectAdapterProvider.get());
    injectClient(instance, themeColorsProvider.get());
    injectBus(instance, viewModelFactoryProvider.get());
  }

  /**
   * This constructor leaves all nine provider fields null. injectMembers needs an instance built
   * through the other constructor or through create.
   */
  public ViewInjector() {
  }

  /**
   * Stores the Provider in apiVersionProvider. The fragment must call get on it to obtain a
   * ReleaseFamily.
   */
  public static void injectCallbacks(ReferenceListFragment instance,
      Provider<ReleaseFamily> apiVersionProvider) {
    instance.apiVersionProvider = apiVersionProvider;
  }

  public static void injectHandler(ReferenceListFragment instance, Handler mainThreadHandler) {
    instance.mainThreadHandler = mainThreadHandler;
  }

  /**
   * Writes the ReferenceListAdapter into the fragment's multiSelectReferenceListAdapter field.
   */
  public static void injectPresenter(ReferenceListFragment instance,
      ReferenceListAdapter multiSelectAdapter) {
    instance.multiSelectReferenceListAdapter = multiSelectAdapter;
  }

  public static void injectModel(ReferenceListFragment instance,
      ReferenceListLoader referenceListHelper) {
    instance.referenceListHelper = referenceListHelper;
  }

  /**
   * Writes the display-value adapter into the field of the same name.
   */
  public static void injectRepository(ReferenceListFragment instance,
      SelectedItemWithDisplayValueAdapter selectedItemWithDisplayValueAdapter) {
    instance.selectedItemWithDisplayValueAdapter = selectedItemWithDisplayValueAdapter;
  }

  /**
   * Writes the MultiSelectReferenceListAdapter into selectedItemWithItemviewsAdapter, not into the
   * multi-select field set above.
   */
  public static void injectSettings(ReferenceListFragment instance,
      MultiSelectReferenceListAdapter selectedItemWithItemviewsAdapter) {
    instance.selectedItemWithItemviewsAdapter = selectedItemWithItemviewsAdapter;
  }

  /**
   * Writes the SingleSelectReferenceListAdapter into singleSelectReferenceListAdapter.
   */
  public static void injectPrefs(ReferenceListFragment instance,
      SingleSelectReferenceListAdapter singleSelectAdapter) {
    instance.singleSelectReferenceListAdapter = singleSelectAdapter;
  }

  /**
   * Writes the theme colors into the fragment's themeColors field.
   */
  public static void injectClient(ReferenceListFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * Writes the view model factory into the fragment's viewModelFactory field.
   */
  public static void injectBus(ReferenceListFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
