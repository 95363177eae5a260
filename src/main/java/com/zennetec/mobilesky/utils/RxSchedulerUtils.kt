package com.zennetec.mobilesky.utils

import ro.a
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// Extensions that subscribe on the io scheduler and observe the result on the main thread.

/**
 * Subscribes on the io scheduler and observes the result on the main thread.
 */
fun <T> Single<T>.applySingleSchedulers(): Single<T> {
    return this.J(Schedulers.io()).A(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.applyMaybeSchedulers(): Observable<T> {
    return this.S(Schedulers.io()).H(AndroidSchedulers.mainThread())
}

fun Completable.applyCompletableSchedulers(): Completable {
    return this.U(Schedulers.io()).K(AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.applyFlowableSchedulers(): Flowable<T> {
    return this.u0(Schedulers.io()).c0(AndroidSchedulers.mainThread())
}

fun Disposable.disposeWith(compositeDisposable: CompositeDisposable) {
    this.a(compositeDisposable)
}
