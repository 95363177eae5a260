/*
 * Supplies the main SuperGlideApi. Each get() builds a fresh Retrofit instance whose base URL
 * comes from ClientSession.getAppId(), using Gson conversion, RxJava 2 call adapters and the
 * injected OkHttpClient. It then wraps the generated service in TrackingRestService together with
 * the AnalyticsTracker.
 */
package app.rest.tracking;

import com.google.gson.Gson;

import app.data2.AnalyticsTracker;
import app.data2.ClientSession;
import app.util.JsonAssetLoader;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitProvider implements Provider<SuperGlideApi> {
    private ClientSession baseUrlProvider;
    private OkHttpClient okHttpClientFactory;
    private JsonAssetLoader authProvider;
    private AnalyticsTracker settingsProvider;
    private Gson gson;
    
    /**
     * The constructor is package-private, so RetrofitProviderFactory in this package builds it.
     */
    RetrofitProvider(ClientSession baseUrlProvider,
                     Gson gson,
                     OkHttpClient okHttpClientFactory,
                     JsonAssetLoader authProvider,
                     AnalyticsTracker settingsProvider){
        this.baseUrlProvider = baseUrlProvider;
        this.gson = gson;
        this.okHttpClientFactory = okHttpClientFactory;
        this.authProvider = authProvider;
        this.settingsProvider = settingsProvider;
    }

    private boolean isEnabled() {
        return true;
    }

    @Override
    public SuperGlideApi get() {
        // Retrofit.Builder.baseUrl throws if getAppId() is not an absolute http(s) URL, or if its
        // path does not end in a slash.
        SuperGlideApi restService = new Retrofit.Builder()
                .baseUrl(baseUrlProvider.getAppId())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClientFactory)
                .build()
                .create(SuperGlideApi.class);
        
        if (isEnabled()) {
            return new TrackingRestService(restService, settingsProvider);
        } else {
            return restService;
        }
    }
}
