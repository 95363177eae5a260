/*
 * Holds pending changes in insertion order in a plain in-memory list, so nothing survives once the
 * object is gone; entries are found only by id.
 */
package app.offline

import app.util.Identifiable

class PendingQueue<T : Identifiable> {
    private var pendingElements: MutableList<PendingElement<T>> = mutableListOf()

    fun enqueue(element: PendingElement<T>) {
        pendingElements.add(element)
    }

    fun clear() {
        pendingElements.clear()
    }

    private fun matchesPendingId(id: String): (PendingElement<T>) -> Boolean {
        fun matchesPendingId(pendingElement: PendingElement<T>): Boolean {
            return pendingElement.id == id
        }
        return ::matchesPendingId
    }

    /**
     * Returns true when at least one entry was removed; several queued changes for one id all go
     * at once.
     */
    fun removeById(id: String): Boolean {
        return pendingElements.removeIf(matchesPendingId(id))
    }

}
