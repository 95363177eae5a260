/*
 * Exposes the SDK manager's eventHandler as the QueryRunner dependency.
 */
package app.di6

import app.data2.SdkManager
import app.storage.QueryRunner

class ServiceNowSessionProvider {

    fun provideSession(serviceNow: SdkManager): QueryRunner {
        return serviceNow.eventHandler
    }
}
