package apiversion

import app.data2.ReleaseFamily

/**
 * Gives the release family of the signed-in instance.
 */
interface ApiVersionSource {
    val apiVersion: ReleaseFamily
}
