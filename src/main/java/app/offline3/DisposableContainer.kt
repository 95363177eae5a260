package app.offline3

class DisposableContainer {
    private val disposables = zn.b()

    /**
     * Adds and clears lock the same instance, so they never interleave across threads.
     */
    @Synchronized
    fun add(disposable: zn.c): Boolean {
        return disposables.b(disposable)
    }

    @Synchronized
    fun clear() {
        disposables.i()
    }
}
