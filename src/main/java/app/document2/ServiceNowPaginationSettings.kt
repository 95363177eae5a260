/*
 * Reads the pagination window size from the SDK session properties and returns 0 when they are
 * absent.
 */
package app.document2

import app.data2.SdkManager
class ServiceNowPaginationSettings(private val serviceNow: SdkManager) : ServerPaginationSettingsProvider {
    override val windowSize: Int
        get() = serviceNow.sessionProperties?.windowSize ?: 0
}
