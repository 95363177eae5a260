/*
 * A BehaviorSubject holds the latest PropertiesUpdate, starting from default values, so getValue
 * reads it and each new observer gets it at once. onPropertiesChanged derives a RefreshConfig and
 * emits only when it differs from the current one.
 */
package properties

import apiversion.ApiVersionSource
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the refresh configuration the instance's mobile properties set, and tells observers when it
 * changes. Instances before the Rome family never refresh screens.
 */
class ClientRefreshConfigurationManager(
    private val apiVersionProvider: ApiVersionSource,
) : MobilePropertiesHub {

    private val updates = BehaviorSubject.createDefault(PropertiesUpdate(RefreshConfig()))

    override fun getValue(): RefreshConfig = updates.value?.config ?: RefreshConfig()

    override fun observe(): Observable<PropertiesUpdate> = updates

    override fun onPropertiesChanged(mobileProperties: MobilePropertiesEntity?) {
        val clientRefresh = mobileProperties?.clientRefresh
        val state = when {
            // A null entity, no clientRefresh, or featureEnabled not true gives Disabled. The
            // scope matches "all" in any case, "ALL" included, and any other scope gives
            // CurrentScreen.
            !apiVersionProvider.apiVersion.isRomeTokyoGroup() || clientRefresh?.featureEnabled != true -> RefreshState.Disabled
            clientRefresh.clientRefreshScope.equals(SCOPE_ALL, ignoreCase = true) -> RefreshState.AllScreens
            else -> RefreshState.CurrentScreen
        }
        // A Disabled state still keeps the count, so a disabled feature with a count of 3 gives
        // (Disabled, 3).
        val config = RefreshConfig(state, clientRefresh?.prefetchCount ?: 0)
        // Data-class equality compares both fields, so unchanged properties arriving again emit
        // nothing.
        if (config != getValue()) {
            updates.onNext(PropertiesUpdate(config))
        }
    }

    companion object {
        private const val SCOPE_ALL = "all"
    }
}
