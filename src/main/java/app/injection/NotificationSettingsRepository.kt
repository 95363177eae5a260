package app.injection

import app.notification2.NotificationSettingsRepository as NotificationSettingsDataSource
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.PreferenceRequest
import com.zennetec.sdk.rest.responces.Category
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.Preference
import com.zennetec.sdk.rest.responces.Record
import com.zennetec.sdk.rest.responces.ResultResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Thin layer over NotificationSettingsDataSource. Most calls pass straight through; the category
 * filtering and preference update add their own logic.
 */
class NotificationSettingsRepository(private val repo: NotificationSettingsDataSource) {

    fun getCategories(): Single<NotificationSettingsCategoriesResponse> {
        return repo.fetchCategories()
    }

    /**
     * Retrieves the [Category] list for the given [channelName]. Preferences are fetched for every
     * category; leading preferences that are read-only for [channelName] are skipped, and a
     * category is kept only if it still has preferences left.
     *
     * @param [channelName] The name of the channel to pull [Category] for.
     * @return A [Single] that emits the [List] of [Category].
     */
    fun getCategoriesForChannel(channelName: String): Single<List<Category>> {
        return getCategories()
            .map { it.categories }
            .toFlowable()
            .flatMapIterable { it }
            .flatMapSingle({ category: Category ->
                getCategoryPreferences(category.sys_id) //Sends out an API call for every category
                    .retry(5L)
                    .subscribeOn(Schedulers.io())
            }, false, 7)
            .filter { it.result != null }
            .map { it.result }
            .filter { it!!.preferences.isNotEmpty() }
            .map { it!!.preferences }
            .map { preferences ->
                // Skip the leading preferences that are read-only on this channel
                preferences.dropWhile {
                    // Only leading read-only preferences are dropped, because dropWhile stops at
                    // the first one that fails the test. [read-only, writable, read-only] keeps
                    // two entries. [read-only, read-only] becomes empty and the category is
                    // removed. A preference with no record for the channel counts as not read-only
                    // and ends the dropping.
                    it.getRecordForCurrentChannel(channelName) != null &&
                        (it.getRecordForCurrentChannel(channelName) as Record).readonly
                }
            }
            .filter { it.isNotEmpty() }
            .collectInto(ArrayList<Category>()) { list, preference ->
                (list as MutableList<Category>).add(preference.first().category)
            }
    }

    /**
     * Retrieves [NotificationCategoryPreferencesResponse] for a given [categoryId].
     *
     * @param [categoryId] The unique system ID of the [Category] to fetch.
     */
    fun getCategoryPreferences(categoryId: String): Single<ResultResponse<NotificationCategoryPreferencesResponse>> {
        return repo.fetchCategoryPreferences(categoryId)
    }

    fun getRepository(): NotificationSettingsDataSource {
        return repo
    }

    /**
     * Retrieves whether the push notification toggle for [channelName] is enabled on the server.
     *
     * @param [channelName] The name of the channel to check if its toggle is enabled.
     * @return A [Single] that emits enabled or disabled.
     */
    fun isNotificationToggleEnabledOnServer(channelName: String): Single<Boolean> {
        return repo.isChannelReadOnly(channelName)
    }

    /**
     * Returns false when the UI properties or the flag are absent.
     */
    fun fetchNotificationsManagementEnabled(): Single<Boolean> {
        return repo.fetchUserClient().map { user ->
            user.systemProperties.uiProperties?.isNotificationsManagementEnabled ?: false
        }
    }

    fun isChannelActive(currentChannelName: String): Single<Boolean> {
        return repo.isChannelActive(currentChannelName)
    }

    fun updateCriticalNotifications(
        tableViewState: Boolean,
        appNotificationsEnabled: Boolean
    ): Completable {
        return repo.updateCriticalPreferences(
            tableViewState,
            appNotificationsEnabled
        )
    }

    /**
     * Sends the updated [preference] to the server.
     *
     * @param [enabled] The value to update the preference to on server.
     * @param [preference] The parsed preference to update.
     * @param [channelName] The name of the channel to get the preference record.
     * @param [data] The preference list emitted once the update is complete.
     * @return A [Single] that emits [data] after the update is complete.
     */
    fun updatePreference(
        enabled: Boolean,
        preference: Preference,
        channelName: String,
        data: List<Preference>
    ): Single<List<Preference>> {
        // With no record for this channel, sys_id, table and channel are sent as null in the
        // request.
        val currentChannel = preference.getRecordForCurrentChannel(channelName)
        val sys_id = currentChannel?.sys_id
        val table = currentChannel?.table
        val channel = currentChannel?.channel?.sys_id
        val notificationId = preference.notification.sys_id

        val preferenceRequest =
            PreferenceRequest(sys_id, table, channel, enabled, notificationId)

        val updateIndividualRequest = NotificationSettingsUpdateIndividualRequest(
            preferenceRequest
        )

        return repo.updateIndividualPreference(updateIndividualRequest)
            .map { it.result }
            .map {
                // A null result or an empty record list leaves the preference unchanged.
                if (it != null && it.records.isNotEmpty()) {
                    // Only the first record whose channel name matches is applied.
                    val updatedRecord = it.records.firstOrNull {
                        it.channel.name == channelName
                    }
                    if (updatedRecord != null) {
                        preference.replaceRecordForCurrentChannel(updatedRecord, channelName)
                        preference.setIsActiveForCurrentChannel(channelName)
                    }
                }
                // The same preference instance is emitted, updated in place when a matching record
                // was found.
                return@map preference
            }
            .map { parsedPreference ->
                data.map {
                    return@map if (it.name == parsedPreference.name) {
                        parsedPreference
                    } else {
                        it
                    }
                }
                data
            }
            .map { data }
    }

    /**
     * Finds the channel named [appName] and updates its enabled state on the server.
     *
     * @param [appName] The name of the app to update the status of.
     * @return A [b] that completes once updated.
     */
    fun observeChannelSubscription(appName: String): Completable {
        val channels = repo.fetchChannels()//Parse channels response
            .filter {
                it.result != null
            }
            .map { it.result }
            .map { it?.channelList }
            .toObservable()
        // Every channel named appName gets an update. An empty or non-matching list sends no
        // request.
        return channels.flatMapIterable { it }
            .filter {
                it.name == appName
            }
            .flatMapCompletable {
                // The channel's current isActive value is sent as its enabled state.
                return@flatMapCompletable getRepository().updateChannelEnabled(
                    it.sysId,
                    it.isActive
                )
            }
    }

}
