/*
 * Keeps an in-memory list of Identifiable elements in a MutableLiveData, seeded from the
 * persistent cache at construction, and records optimistic add, update and remove operations in a
 * pending queue. The add, update and remove entry points change the live list at once and enqueue
 * a PendingElement. Later calls such as replacePending, commitElement and the handle error methods
 * settle that entry: they write to or delete from the persistent cache, drop it from the pending
 * queue and, on errors, restore or drop the live entry. Every live-list change edits the list from
 * currentList in place and then posts it.
 */
package app.offline

import androidx.lifecycle.MutableLiveData
import app.util.Identifiable
import retrofit2.HttpException
import io.reactivex.Completable

class OfflineRepository<T : Identifiable>(private val persistentCache: PersistentCache<T>,
                                          private val pendingCache: PendingQueue<T>) {

    companion object ErrorFilter {
        /**
         * Returns true only for HTTP exceptions with status 400, 410 or 500; any other throwable,
         * including other HTTP codes such as 404 and non-HTTP errors, counts as recoverable.
         */
        fun isUnrecoverable(e: Throwable): Boolean {

            if ((e is HttpException) && ((e.code() == 400) || (e.code() == 410) || (e.code() == 500))) {
                return true;
            } else {
                return false;
            }
        }
    }

    private val liveElements = MutableLiveData<MutableList<T>>()

    private val cachedElements = persistentCache.getAll()

    /**
     * postValue sets the value later on the main thread, so until it runs currentList falls back
     * to cachedElements, which is the same list object.
     */
    init {
        liveElements.postValue(cachedElements)
    }


    private fun performUpdate(element: T) {
        replaceInLiveList(element)
        pendingCache.enqueue(PendingElement(element, PendingElement.PendingStatus.UPDATE))
    }

    private fun isSameElement(updatedElement: T): (T) -> Boolean {
        fun isSameElement(element: T): Boolean {
            return element.id == updatedElement.id
        }

        return ::isSameElement
    }

    private fun performAdd(element: T) {
        addToLiveList(element)
        pendingCache.enqueue(PendingElement(element, PendingElement.PendingStatus.ADD))
    }

    private fun addToLiveList(element: T) {
        val current = currentList()
        current.add(element)
        liveElements.postValue(current)
    }

    private fun performRemove(element: T) {
        removeFromLiveList(element.id)
        pendingCache.enqueue(PendingElement(element, PendingElement.PendingStatus.REMOVE))
    }

    private fun removeFromLiveList(elementId: String) {
        val current = currentList()
        // removeIf drops every element with this id and leaves the list unchanged when none match.
        current.removeIf(matchesId(elementId))
        liveElements.postValue(current)
    }



    private fun matchesId(elementId: String): (T) -> Boolean {
        fun matchesId(element: T): Boolean {
            return element.id == elementId
        }
        return ::matchesId

    }

    fun replaceInLiveList(updatedElement: T) {
        val current = currentList()
        // Removing by id before adding keeps one entry per id but moves it to the end, so updating
        // b in [a, b, c] gives [a, c, b].
        current.removeIf(isSameElement(updatedElement))
        current.add(updatedElement)
        liveElements.postValue(current)
    }


    /**
     * fromCallable defers the work until subscription, and every subscription runs performAdd
     * again, enqueueing another pending entry.
     */
    fun addPending(element: T): Completable {
        return Completable.fromCallable {
            performAdd(element)
        }
    }

    /**
     * Empties the live list in place, then the pending queue and the whole preferences file behind
     * the persistent cache.
     */
    fun clearAll() {
        val current = currentList()
        current.clear()
        liveElements.postValue(current)
        clearPending()
        clearPersistent()
    }

    fun clearPending() {
        pendingCache.clear()
    }

    fun clearPersistent() {
        persistentCache.clear()
    }


    fun findById(elementId: String): T? {
        for (c in currentList()) {
            if (c.id == elementId) {
                return c;
            }
        }
        return null;
    }


    // Returns the live list itself, so callers mutate it in place.
    fun currentList(): MutableList<T> {
        // Before any posted value has been delivered, this returns cachedElements.
        return liveElements.value ?: cachedElements ?: mutableListOf()
    }


    fun getElements(): MutableLiveData<MutableList<T>> {
        return liveElements
    }


    /**
     * clearAll runs first, so the persisted set afterwards is exactly list; elements that share an
     * id share one preference key, and the last one saved wins.
     */
    fun replaceAll(list: MutableList<T>) {
        clearAll()
        persistentCache.saveAll(list)
        liveElements.postValue(list)
    }


    fun replacePending(element: T, pendingId: String) { //this replaces the pending stub with the real one.
        val current = currentList()
        // A pending stub with id tmp-1 at index 2 is overwritten in place by the server element;
        // if the stub is no longer in the list, the element is appended instead.
        val index = current.indexOfFirst { it.id == pendingId }
        if (index == -1) {
            current.add(element)
        } else {
            current.set(index, element)
        }

        liveElements.postValue(current)
        persistentCache.save(element)
        pendingCache.removeById(pendingId)

    }

    /**
     * Leaves the live list untouched; only the stored copy and any pending entries with this id
     * are dropped.
     */
    fun removeById(elementId: String) {
        persistentCache.remove(elementId)
        pendingCache.removeById(elementId)
    }

    /**
     * Leaves the live list untouched.
     */
    fun commitElement(element: T) { //this removes the element from the cache and stores it again.
        persistentCache.remove(element.id)
        persistentCache.save(element)
        pendingCache.removeById(element.id)
    }

    fun discardPendingById(elementPendingId: String) { //this removes from the list and the pending.
        removeFromLiveList(elementPendingId)
        pendingCache.removeById(elementPendingId)
    }

    fun handleRemoveError(
        elementToRemove: T,
        e: Throwable
    ) { // if the error is unrecoverable the element is removed from the cache.
        // performRemove already took the element out of the live list, so the unrecoverable branch
        // leaves it gone and only deletes its stored copy; either way the pending entry is
        // cleared.
        if (OfflineRepository.isUnrecoverable(e)) {
            persistentCache.remove(elementToRemove.id)
        } else {
            addToLiveList(elementToRemove) // if it was not unrecoverable re-add the removed element
        }
        pendingCache.removeById(elementToRemove.id)
    }


    fun handleUpdateError(
        elementBeforeUpdate: T,
        e: Throwable
    ) { //if the error is unrecoverable the element is removed from the list and the cache.
        // elementBeforeUpdate must be the copy from before the update, because the recoverable
        // branch swaps it back in by id in place of the optimistic version.
        if (OfflineRepository.isUnrecoverable(e)) {
            removeFromLiveList(elementBeforeUpdate.id)
            persistentCache.remove(elementBeforeUpdate.id)
        } else {
            replaceInLiveList(elementBeforeUpdate) // if it was not unrecoverable replace with previous version
        }
        pendingCache.removeById(elementBeforeUpdate.id)
    }

    fun removeElement(element: T): Completable {
        return Completable.fromCallable { performRemove(element) }
    }


    fun updateElement(element: T): Completable {
        return Completable.fromCallable {
            performUpdate(element)
        }
    }

}
