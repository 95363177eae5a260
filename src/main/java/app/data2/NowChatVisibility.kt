/*
 * Broadcasts visibility signals; the PublishSubject keeps no past value, so only current
 * subscribers receive each emitVisible.
 */
package app.data2


import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
class NowChatVisibility {
    private val visiblePublishSubject: PublishSubject<Unit> = PublishSubject.create()
    val visibleObservable: Observable<Unit>
        get() = visiblePublishSubject

    fun emitVisible() {
        visiblePublishSubject.onNext(Unit)
    }
}
