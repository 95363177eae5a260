/*
 * Adds list logic on top of a few abstract storage calls. Paging, an item's neighbours, the newest
 * and oldest item, deletion after an item and the open input controls are all worked out in memory
 * from the full getAll list.
 */
package com.zennetec.nowchat.repo

import io.reactivex.Flowable

/**
 * Access to the stored conversation items. Lists come oldest first.
 */
abstract class ConversationItemDao {

    abstract fun insert(item: ConversationItem)

    abstract fun insertList(items: List<ConversationItem>)

    abstract fun update(item: ConversationItem)

    /**
     * Lets [update] change the item and writes it back.
     */
    fun update(item: ConversationItem, update: ConversationItem.() -> Unit) {
        item.update()
        this.update(item)
    }

    abstract fun deleteAll()

    abstract fun delete(messageId: String)

    /**
     * Deletes the items that come after the given one.
     */
    fun deleteAfter(messageId: String) {
        val all = getAll()
        // Stored a, b, c, d and messageId b give index 1, so c and d are deleted with one delete
        // call each. An unknown id deletes nothing.
        val index = all.indexOfFirst { it.messageId == messageId }
        if (index < 0) return
        all.drop(index + 1).forEach { delete(it.messageId) }
    }

    abstract fun loadById(messageId: String): ConversationItem?

    abstract fun getAll(): List<ConversationItem>

    fun getAll(limit: Int): List<ConversationItem> = getAll().takeLast(limit)

    fun getAfterSequence(sequence: Int?, localSequence: Int, limit: Int): List<ConversationItem> {
        val all = getAll()
        // Both keys must match, and a null sequence matches items whose sequence is also null.
        // With five items, a match at index 1 and limit 2, this gives items 2 and 3, and
        // getBeforeSequence gives item 0.
        val index = all.indexOfFirst { it.sequence == sequence && it.localSequence == localSequence }
        if (index < 0) return listOf()
        return all.drop(index + 1).take(limit)
    }

    fun getBeforeSequence(sequence: Int?, localSequence: Int, limit: Int): List<ConversationItem> {
        val all = getAll()
        val index = all.indexOfFirst { it.sequence == sequence && it.localSequence == localSequence }
        if (index < 0) return listOf()
        return all.take(index).takeLast(limit)
    }

    fun getOldest(): ConversationItem? = getAll().firstOrNull()

    fun getMostRecent(): ConversationItem? = getAll().lastOrNull()

    abstract fun getAllFlowable(): Flowable<List<ConversationItem>>

    fun getMostRecentFlowable(): Flowable<ConversationItem> =
        getAllFlowable().filter { it.isNotEmpty() }.map { it.last() }

    /**
     * Input controls that still wait for an answer.
     */
    fun getAwaitingUserResponse(): List<ConversationItem> = getAll().filter {
        it.type.isInputRichControl && it.responseData == null &&
            it.responseDeliveredStatus == ResponseDeliveredStatus.DELIVERED_OR_NA
    }
}
