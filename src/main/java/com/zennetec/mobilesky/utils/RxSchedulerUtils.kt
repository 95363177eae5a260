package com.zennetec.mobilesky.utils

import ro.a
import yn.b
import yn.i_2
import yn.r_2
import yn.v_2

// Extensions that subscribe on the io scheduler and observe the result on the main thread.

/**
 * Subscribes on the io scheduler and observes the result on the main thread.
 */
fun <T> v_2<T>.applySingleSchedulers(): v_2<T> {
    return this.J(vo.a.c()).A(xn.b.c())
}

fun <T> r_2<T>.applyMaybeSchedulers(): r_2<T> {
    return this.S(vo.a.c()).H(xn.b.c())
}

fun b.applyCompletableSchedulers(): b {
    return this.U(vo.a.c()).K(xn.b.c())
}

fun <T> i_2<T>.applyFlowableSchedulers(): i_2<T> {
    return this.u0(vo.a.c()).c0(xn.b.c())
}

fun zn.c.disposeWith(compositeDisposable: zn.b) {
    this.a(compositeDisposable)
}
