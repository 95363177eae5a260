package com.zennetec.sdk.offline

import android.app.job.JobParameters
import android.app.job.JobService
import injection.Injectors
import app.offline3.OfflineCacheManager

/**
 * A [JobService] implementation which enqueues a generate offline cache request.
 */
internal class RefreshCacheJobService : JobService() {

  internal var cacheRefresher: OfflineCacheManager? = null

  private val disposables = zn.b()

  override fun onCreate() {
    super.onCreate()

    Injectors.inject(this)
  }

  override fun onDestroy() {
    super.onDestroy()

    disposables.dispose()
  }

  /**
   * Returns true so the job stays running until a callback calls jobFinished. If cacheRefresher is
   * null, no request is made.
   */
  override fun onStartJob(jobParameters: JobParameters?): Boolean {
    jw.a.a("onStartJob called")

    cacheRefresher?.run {
      disposables.b(this.fetchServerTime()
          .U(vo.a.c())
          .K(xn.b.c())
          .S({
            // Passing false means the job is not rescheduled, whether it succeeded or failed.
            jobFinished(jobParameters, false)
            jw.a.a("enqueueGenerateOfflineCache request succeeded")
          }, { error ->
            jobFinished(jobParameters, false)
            jw.a.d("enqueueGenerateOfflineCache request failed: %s", error.localizedMessage)
            jw.a.e(error)
          }))
    }

    return true
  }

  /**
   * Returning false means a stopped job is not rescheduled.
   */
  override fun onStopJob(jobParameters: JobParameters?): Boolean = false
}
