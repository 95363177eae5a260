package app.offline3

import app.data2.RestClient
import com.zennetec.nowchat.utilities.defaultSchedulers

/**
 * Reads and updates the user's incremental download setting through the rest client
 */
class DownloadStatusRepository(private val restClient: RestClient) {
    fun saveIncrementalDownloadStatus(enabledStatus: Boolean): yn.v_2<Boolean> {
        val single: yn.v_2<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatus(enabledStatus)
        return single.defaultSchedulers()
    }

    fun saveIncrementalDownloadStatusAlt(enabledStatus: Boolean): yn.v_2<Boolean> {
        val single: yn.v_2<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatusAlt(enabledStatus)
        return single.defaultSchedulers()
    }

    fun saveIncrementalDownloadStatusOther(enabledStatus: Boolean): yn.v_2<Boolean> {
        val single: yn.v_2<Boolean> = restClient.postUserEnabledOfflineIncrementalDownloadStatusOther(enabledStatus)
        return single.defaultSchedulers()
    }

    fun getIncrementalDownloadStatus(): yn.v_2<Boolean> {
        val single: yn.v_2<Boolean> =  restClient.userEnabledOfflineIncrementalDownloadStatus
        return single.defaultSchedulers()
    }
}
