/*
 * Dagger factory one level above the API. get() resolves all five providers and passes them to
 * provide(), which returns a RetrofitProvider. That object is itself a Provider whose get() later
 * builds the SuperGlideApi. A RetrofitProvider therefore captures the session, Gson, client, asset
 * loader and tracker that were current when this factory's get() ran.
 */
package app.rest.tracking;

import com.google.gson.Gson;

import app.data2.AnalyticsTracker;
import app.data2.ClientSession;
import app.util.JsonAssetLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitProviderFactory implements Factory<RetrofitProvider> {
  // Supplies the ClientSession whose getAppId() becomes the base URL.
  private final Provider<ClientSession> baseUrlProviderFactory;

  private final Provider<Gson> gsonProviderFactory;

  private final Provider<OkHttpClient> okHttpClientFactoryProvider;

  private final Provider<JsonAssetLoader> authProviderFactory;

  private final Provider<AnalyticsTracker> settingsProviderFactory;

  public RetrofitProviderFactory(Provider<ClientSession> baseUrlProviderFactory,
      Provider<Gson> gsonProviderFactory, Provider<OkHttpClient> okHttpClientFactoryProvider,
      Provider<JsonAssetLoader> authProviderFactory,
      Provider<AnalyticsTracker> settingsProviderFactory) {
    this.baseUrlProviderFactory = baseUrlProviderFactory;
    this.gsonProviderFactory = gsonProviderFactory;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.authProviderFactory = authProviderFactory;
    this.settingsProviderFactory = settingsProviderFactory;
  }

  @Override
  public RetrofitProvider get() {
    // Each call resolves the five providers afresh, in the order RetrofitProvider's constructor
    // expects: session, Gson, OkHttpClient, JsonAssetLoader, AnalyticsTracker.
    return provide(baseUrlProviderFactory.get(), gsonProviderFactory.get(), okHttpClientFactoryProvider.get(), authProviderFactory.get(), settingsProviderFactory.get());
  }

  public static RetrofitProviderFactory create(Provider<ClientSession> baseUrlProviderFactory,
      Provider<Gson> gsonProviderFactory, Provider<OkHttpClient> okHttpClientFactoryProvider,
      Provider<JsonAssetLoader> authProviderFactory,
      Provider<AnalyticsTracker> settingsProviderFactory) {
    return new RetrofitProviderFactory(baseUrlProviderFactory, gsonProviderFactory, okHttpClientFactoryProvider, authProviderFactory, settingsProviderFactory);
  }

  // Reaches RetrofitProvider's package-private constructor, which only code in this package can
  // call.
  public static RetrofitProvider provide(ClientSession baseUrlProviderFactory, Gson gsonProviderFactory,
      OkHttpClient okHttpClientFactoryProvider, JsonAssetLoader authProviderFactory,
      AnalyticsTracker settingsProviderFactory) {
    return new RetrofitProvider(baseUrlProviderFactory, gsonProviderFactory, okHttpClientFactoryProvider, authProviderFactory, settingsProviderFactory);
  }
}
