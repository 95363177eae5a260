/*
 * Turns ServiceListener callbacks into a loading flag. start posts true, and observeState posts
 * false whatever success is, then returns an already completed Completable. The other callbacks do
 * nothing.
 */
package app.actions2

import app.livedata.SingleLiveEvent
import app.data2.ServiceListener
import io.reactivex.Completable

class LoadingCallbackHolder{
    val loadingState = SingleLiveEvent<Boolean>()

    val callback = object : ServiceListener {
        override fun start() {
            loadingState.postValue(true)
        }

        override fun onConnectivityChanged(state: Boolean) {
        }

        override fun observeState(success: Boolean): Completable {
            loadingState.postValue(false)
            return Completable.complete()
        }

        override fun onComplete() {
        }

        override fun login(email: String?, magicLinkEnabled: Boolean, password: String?, firstName: String?, lastName: String?) {
        }

        override fun logout() {
        }
    }
}
