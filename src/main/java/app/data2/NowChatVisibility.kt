package app.data2

class NowChatVisibility {
    private val visiblePublishSubject: wo.b<Unit> = wo.b.e0()
    /**
     * Callers only get the observable type, so emitVisible is the only way to signal.
     */
    val visibleObservable: yn.r_2<Unit>
        get() = visiblePublishSubject

    fun emitVisible() {
        visiblePublishSubject.onNext(Unit)
    }
}
