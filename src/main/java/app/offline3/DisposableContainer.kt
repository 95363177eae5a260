/*
 * Wraps a CompositeDisposable so add and clear are serialized; clear disposes everything added,
 * and later adds still work.
 */
package app.offline3


import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
class DisposableContainer {
    private val disposables = CompositeDisposable()

    @Synchronized
    fun add(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    @Synchronized
    fun clear() {
        disposables.clear()
    }
}
