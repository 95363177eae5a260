/*
 * Sends and reads the user's offline incremental download flag through RestClient, and applies
 * defaultSchedulers to each returned Single.
 */
package app.offline3

import app.data2.RestClient
import com.zennetec.nowchat.utilities.defaultSchedulers
import io.reactivex.Single

/**
 * Reads and updates the user's incremental download setting through the rest client
 */
class DownloadStatusRepository(private val restClient: RestClient) {
    /**
     * The three save methods differ only in which RestClient endpoint they post to, and each emits
     * the Boolean that endpoint returns.
     */
    fun saveIncrementalDownloadStatus(enabledStatus: Boolean): Single<Boolean> {
        val single: Single<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatus(enabledStatus)
        return single.defaultSchedulers()
    }

    fun saveIncrementalDownloadStatusAlt(enabledStatus: Boolean): Single<Boolean> {
        val single: Single<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatusAlt(enabledStatus)
        return single.defaultSchedulers()
    }

    fun saveIncrementalDownloadStatusOther(enabledStatus: Boolean): Single<Boolean> {
        val single: Single<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatusOther(enabledStatus)
        return single.defaultSchedulers()
    }

    /**
     * Reads the current flag from a RestClient property instead of calling a method with
     * arguments.
     */
    fun getIncrementalDownloadStatus(): Single<Boolean> {
        val single: Single<Boolean> =  restClient.userEnabledOfflineIncrementalDownloadStatus
        return single.defaultSchedulers()
    }
}
