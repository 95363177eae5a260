/*
 * Dagger module that exposes the push service factory as an ApiComponent, supplies
 * Dispatchers.Default as the coroutine dispatcher, and builds a Moshi instance with no added
 * adapters.
 */
package app.di.network

import com.squareup.moshi.Moshi
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@dagger.Module
class ServiceModule {
  @Provides
  fun providePushService(commonPushServiceFactory: CommonPushService.Factory): ApiComponent {
    return commonPushServiceFactory
  }

  @Provides
  fun provideDispatcher(): CoroutineDispatcher {
    return Dispatchers.Default
  }

  @Provides
  fun provideMoshi(): Moshi {
    return Moshi.Builder()
        .build()
  }

  companion object
}
