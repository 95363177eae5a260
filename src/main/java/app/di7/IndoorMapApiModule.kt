package app.di7

import app.coroutines.DispatcherProvider
import app.data2.SdkManager
import indoormap.api.ApiCallHandler
import indoormap.api.ApiCallHandlerImpl
import indoormap.api.IndoorMapApi
import retrofit2.Retrofit

/**
 * The call handler runs on the main dispatcher. The API takes the environment's base URL and HTTP
 * client when it is built, so a later environment change does not reach an instance already
 * created.
 */
internal object IndoorMapApiModule {

    /** Provides API call handler *****************************************************************/

    fun provideApiCallHandler(dispatcherProvider: DispatcherProvider): ApiCallHandler =
        ApiCallHandlerImpl(
            dispatcherProvider.mainDispatcher()
        )

    /** Provides indoor map API ********************************************************************/

    fun provideIndoorMapApi(serviceNow: SdkManager): IndoorMapApi =
        Retrofit.Builder()
            .baseUrl(serviceNow.environment.baseUrl)
            // The environment holds no HTTP client of its own: the SDK graph's client (as Glide's)
            .client(serviceNow.component.iconComponents.mapper)
            .build()
            .create(IndoorMapApi::class.java)
}
