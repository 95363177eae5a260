package app.state

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

/**
 * Passes each dispatched refresh event on to those observing at that moment; nothing is kept for
 * later observers.
 */
class StateStoreImpl : StateStore {
    private val events: FlowableProcessor<ClientRefreshEvent> = PublishProcessor.create<ClientRefreshEvent>().toSerialized()

    override fun observeState(): Flowable<ClientRefreshEvent> = events.onBackpressureBuffer()

    override fun dispatchEvent(event: ClientRefreshEvent) {
        events.onNext(event)
    }
}
