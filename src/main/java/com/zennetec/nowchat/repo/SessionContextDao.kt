package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.TopButtons
import io.reactivex.Flowable

/**
 * Access to the single SessionContext row. get() creates the row on first use, so callers always
 * receive one.
 */
abstract class SessionContextDao {

    /**
     * The stored row, or null before the first write.
     */
    abstract fun query(): SessionContext?

    /**
     * Inserts the row, replacing the stored one.
     */
    abstract fun insert(sessionContext: SessionContext)

    abstract fun deleteAll()

    abstract fun getLiveData(): LiveData<SessionContext>

    val liveData: LiveData<SessionContext>
        @JvmName("liveData") get() = getLiveData()

    abstract fun getSessionContextFlowable(): Flowable<SessionContext>

    abstract fun getCurrentChatStateFlowable(): Flowable<ChatState>

    abstract fun getTopButtonFlowable(): Flowable<TopButtons>

    @Synchronized
    fun get(): SessionContext = query() ?: SessionContext().also { insert(it) }

    /**
     * Reads the row, lets [update] change it (as receiver and as argument) and writes it back.
     */
    @Synchronized
    fun applyUpdate(update: SessionContext.(SessionContext) -> Unit) {
        val sessionContext = get()
        sessionContext.update(sessionContext)
        insert(sessionContext)
    }
}
