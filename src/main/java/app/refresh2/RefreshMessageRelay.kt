package app.refresh2

import app.refresh.RefreshMessageProvider
import wo.b
import wo.d
import yn.r_2

class RefreshMessageRelay(
    private val messageProvider: RefreshMessageProvider
) : AppSession {
    private val refreshSubject: d<RefreshAction> = b.e0()

    override val states: r_2<RefreshAction>
        get() = refreshSubject

    override fun onUrlSelected(url: String?) {
        // A null url falls back to the provider's message, read afresh on each call.
        val action = RefreshAction.WriteBackAction(url ?: messageProvider.message)
        refreshSubject.onNext(action)
    }

    override fun onComplete() {
        val action = RefreshAction.CabrilloFlowEnded(messageProvider.message)
        refreshSubject.onNext(action)
    }
}
