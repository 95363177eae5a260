/*
 * Schedules and cancels a single persisted JobScheduler job that runs RefreshCacheJobService after
 * a minimum delay, once the required network type is available. Both methods use the same fixed
 * job ID, so scheduling again replaces any pending refresh job and cancelling removes it.
 */
package app.offline3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.zennetec.sdk.offline.RefreshCacheJobService
import java.util.Date
import timber.log.Timber

class RefreshCacheScheduler (private val jobScheduler: JobScheduler) {

    private var jobInfoBuilder: JobInfo.Builder? = null

    private val REFRESH_CACHE_JOB_ID = 6437298

    fun cancelRefreshJob() {
        Timber.d("Canceled any existing jobs to refresh the cache")
        jobScheduler.cancel(REFRESH_CACHE_JOB_ID)
    }

    fun scheduleRefreshJob(
        context: Context,
        requiredNetwork: Int,
        minLatency: Long,
        nowMillis: Long
    ) {
        val name =  ComponentName(context, RefreshCacheJobService::class.java)
        jobInfoBuilder = JobInfo.Builder(REFRESH_CACHE_JOB_ID, name)
                            .setPersisted(true)
                            .setMinimumLatency(minLatency)
                            .setRequiredNetworkType(requiredNetwork)

        // Schedule the job and log when it succeeded
        val result: Int = jobInfoBuilder?.build()?.let { jobScheduler.schedule(it) } ?: 0


        if (JobScheduler.RESULT_SUCCESS == result) {
            Timber.d(
                "Scheduled a job to refresh the cache sometime after %s",
                Date(nowMillis + minLatency)
            )
        }
    }



}
