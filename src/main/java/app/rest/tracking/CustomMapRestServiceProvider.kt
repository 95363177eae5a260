/*
 * Builds the venue API on each get call from the injected OkHttp and Retrofit builders against a
 * fixed base URL. It then wraps the generated service in PerformanceTrackingMapService so that
 * venue downloads are timed.
 */
package app.rest.tracking

import app.data2.AnalyticsTracker
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import javax.inject.Provider

class CustomMapRestServiceProvider(
    private val retrofitBuilder: Retrofit.Builder,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val analyticsTracker: AnalyticsTracker?
) : Provider<DalroRixVenueApi> {
    override fun get(): DalroRixVenueApi {
        // Set up Client
        val client = okHttpClientBuilder.build()
        // Set up Retrofit
        val retrofit = retrofitBuilder.baseUrl("https://www.vendor.example/").client(client).build()
        // Generate Service
        val customMapRestService = retrofit.create(DalroRixVenueApi::class.java)

        if (isCustomMapEnabled()) {
            return PerformanceTrackingMapService(customMapRestService, analyticsTracker)
        }
        return customMapRestService
    }

    private fun isCustomMapEnabled(): Boolean {
        return true
    }
}
