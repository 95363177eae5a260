/*
 * Picks the action template updater for the current API version on each call: the V1 executor for
 * ApiVersion.V1, otherwise whatever the V2 provider yields.
 */
package app.offline3

import app.rest.tracking.ApiVersion
import javax.inject.Provider

class TemplateUpdaterSelector(
        private val documentVersionProvider: Provider<ApiVersion>,
        private val offlineActionTemplateUpdaterV1: OfflineScriptExecutor,
        private val offlineActionTemplateUpdaterV2Provider: Provider<WriteBackActionRunner>
) {
    fun select(): AttachmentUrlResolver =
            if (documentVersionProvider.get() == ApiVersion.V1)
                offlineActionTemplateUpdaterV1
            else
                offlineActionTemplateUpdaterV2Provider.get()
}
