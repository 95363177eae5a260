/*
 * Factory functions bind interfaces to default implementations: a DefaultSlotProvider as the
 * DispatcherProvider, and an OfflineStorage built from a Context as the ZoomProvider. Each call
 * constructs a new instance.
 */
package app.di7

import android.content.Context
import app.coroutines.DefaultSlotProvider
import app.coroutines.DispatcherProvider
import app.map3.OfflineStorage
import app.map3.ZoomProvider

internal object CoreModule {

    /** Provide dispatcher provider ****************************************************************/

    fun provideDispatcherProvider(): DispatcherProvider =
        DefaultSlotProvider()

    /** Provide offline storage ********************************************************************/

    fun provideOfflineStorage(context: Context): ZoomProvider =
        OfflineStorage(context)
}
