/*
 * Kotlin extensions for RxJava 2. They run upstream work on the io scheduler and deliver results
 * on the Android main thread, add a Disposable to a CompositeDisposable, and retry a failing
 * Completable with a growing delay.
 */
package com.zennetec.nowchat.utilities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * subscribeOn puts the subscription and upstream work on io, and observeOn moves emissions to the
 * main thread.
 */
fun <T> Observable<T>.defaultSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun Disposable.into(compositeDisposable: CompositeDisposable) {
    addTo(compositeDisposable)
}

/**
 * Retries forever while the error thrown by the [Completable] has a message
 * containing "403", "401" or "400", waiting 500 ms longer before each new retry.
 */
fun Completable.retryIfAuthTokenExpired(): Completable {
    // This is created once per call of this function, so all subscriptions to the returned
    // Completable share it and keep growing it. The waits run 1000, 1500, 2000 ms and so on.
    var retryDuration = 1000L

    // Each timer emission causes one resubscription. Any other error is rethrown inside flatMap,
    // which ends the retries and sends that error downstream.
    return retryWhen { errors: Flowable<Throwable> ->
        errors.flatMap { exception ->
            when {
                // also yields the current delay to the timer before the delay grows by 500.
                exception.message?.contains("403") == true -> Flowable.timer(retryDuration.also { retryDuration += 500 }, TimeUnit.MILLISECONDS)
                exception.message?.contains("401") == true -> Flowable.timer(retryDuration.also { retryDuration += 500 }, TimeUnit.MILLISECONDS)
                exception.message?.contains("400") == true -> Flowable.timer(retryDuration.also { retryDuration += 500 }, TimeUnit.MILLISECONDS)
                else -> throw exception
            }
        }
    }
}

fun <T> Single<T>.defaultSchedulers(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.defaultSchedulers(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
