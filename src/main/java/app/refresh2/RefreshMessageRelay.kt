/*
 * Converts AppSession callbacks into RefreshAction items on a PublishSubject that getStates
 * exposes; onUrlSelected emits WriteBackAction and onComplete emits CabrilloFlowEnded.
 */
package app.refresh2

import app.refresh.RefreshMessageProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

class RefreshMessageRelay(
    private val messageProvider: RefreshMessageProvider
) : AppSession {
    /**
     * A PublishSubject replays nothing, so a subscriber misses actions emitted before it
     * subscribes.
     */
    private val refreshSubject: Subject<RefreshAction> = PublishSubject.create()

    override fun getStates(): Observable<RefreshAction> =
        refreshSubject

    override fun onUrlSelected(url: String?) {
        // A null url falls back to messageProvider.refreshText.
        val action = RefreshAction.WriteBackAction(url ?: messageProvider.refreshText)
        refreshSubject.onNext(action)
    }

    override fun onComplete() {
        val action = RefreshAction.CabrilloFlowEnded(messageProvider.refreshText)
        refreshSubject.onNext(action)
    }
}
