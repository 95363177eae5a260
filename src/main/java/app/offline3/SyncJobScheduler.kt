package app.offline3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.zennetec.sdk.offline.RefreshCacheJobService
import com.zennetec.sdk.properties.DurationLabels
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Schedules the offline auto-sync: a periodic job, run on any network, that asks the server to
 * prepare the offline cache again (RefreshCacheJobService). The period is the server's sync
 * interval in hours, or 15 minutes, the shortest period the platform allows, when none is set.
 */
class SyncJobScheduler(
    private val context: Context,
    private val jobScheduler: JobScheduler,
    private val preferences: DurationLabels
) {

    /**
     * A fixed id means each new schedule replaces the earlier auto-sync job, and cancel can find it.
     */
    private val AUTO_SYNC_JOB_ID = 6437299

    fun schedule() {
        val hours = preferences.syncInterval
        val periodMillis = if (hours > 0) TimeUnit.HOURS.toMillis(hours.toLong()) else TimeUnit.MINUTES.toMillis(15)
        val jobInfo = JobInfo.Builder(AUTO_SYNC_JOB_ID, ComponentName(context, RefreshCacheJobService::class.java))
                .setPeriodic(periodMillis)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()

        if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
            Timber.d("Scheduled the offline auto-sync job every %d minutes", TimeUnit.MILLISECONDS.toMinutes(periodMillis))
        }
    }

    fun cancel() {
        Timber.d("Canceled the offline auto-sync job")
        jobScheduler.cancel(AUTO_SYNC_JOB_ID)
    }
}
