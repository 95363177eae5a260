package com.zennetec.sdk.offline

import android.app.job.JobParameters
import android.app.job.JobService
import dagger.android.AndroidInjection
import app.offline3.OfflineRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * A [JobService] implementation which enqueues a generate offline cache request.
 */
internal class RefreshCacheJobService : JobService() {

  var cacheRefresher: OfflineRepository? = null

  private val disposables = CompositeDisposable()

  override fun onCreate() {
    super.onCreate()

    AndroidInjection.inject(this)
  }

  override fun onDestroy() {
    super.onDestroy()

    disposables.dispose()
  }

  /**
   * Returns true so the job stays running until a callback calls jobFinished. If cacheRefresher is
   * null, no request is made and false is returned.
   */
  override fun onStartJob(jobParameters: JobParameters?): Boolean {
    Timber.d("onStartJob called")

    cacheRefresher?.run {
      disposables.add(this.fetchServerTime()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            // Passing false means the job is not rescheduled, whether it succeeded or failed.
            jobFinished(jobParameters, false)
            Timber.d("enqueueGenerateOfflineCache request succeeded")
          }, { error ->
            jobFinished(jobParameters, false)
            Timber.e("enqueueGenerateOfflineCache request failed: %s", error.localizedMessage)
            Timber.e(error)
          }))
    }

    return cacheRefresher != null
  }

  /**
   * Returning false means a stopped job is not rescheduled.
   */
  override fun onStopJob(jobParameters: JobParameters?): Boolean = false
}
