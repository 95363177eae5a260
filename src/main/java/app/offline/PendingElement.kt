/*
 * Pairs an element with the kind of pending change, and takes its id from the wrapped element.
 */
package app.offline

import app.util.Identifiable

class PendingElement<T : Identifiable>(private val element: T, private var pendingStatus: PendingStatus) {

    val id: String
        get() = element.id

    enum class PendingStatus {
        NOT_SET, ADD, UPDATE, REMOVE;

    }

}
