package app.di6

import app.data2.ServiceNowManager
import app.storage.QueryRunner

class ServiceNowSessionProvider {

    /**
     * Hands out the manager's own eventHandler rather than creating a separate query runner.
     */
    fun provideSession(serviceNow: ServiceNowManager): QueryRunner {
        return serviceNow.eventHandler
    }
}
