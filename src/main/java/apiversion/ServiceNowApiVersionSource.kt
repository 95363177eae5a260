/*
 * Supplies an ApiVersionSource whose version is read from the SDK manager on every access.
 */
package apiversion

import app.data2.ReleaseFamily
import app.data2.SdkManager

class ServiceNowApiVersionSource(private val serviceNow: SdkManager) : ApiVersionSource {
    override val apiVersion: ReleaseFamily
        get() = serviceNow.apiVersion
}
