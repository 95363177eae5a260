/*
 * Yields V2 only for a Tokyo-group release with the Slack bot enabled; any other combination
 * yields V1.
 */
package app.rest.tracking

import app.data2.ReleaseFamily

enum class ApiVersion {
    V1,
    V2;

    companion object {
        @JvmStatic
        fun fromApiVersion(apiVersion: ReleaseFamily, isBotOnSlackEnabled: Boolean): ApiVersion {
            return when {
                apiVersion.isTokyoGroup() && isBotOnSlackEnabled -> V2
                else -> V1
            }
        }
    }
}
