package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SupportQueue
import io.reactivex.rxjava3.core.Flowable

/**
 * Access to the stored StartSessionInformation (one row).
 */
abstract class SessionInformationDao {

    abstract fun deleteAll()

    abstract fun getFlowable(): Flowable<StartSessionInformation>

    /**
     * The same rows as getFlowable, as an RxJava 2 stream.
     */
    val flowable: io.reactivex.Flowable<StartSessionInformation>
        @JvmName("flowable") get() = io.reactivex.Flowable.fromPublisher(getFlowable())

    abstract fun insertList(item: List<StartSessionInformation>)

    abstract fun delete(item: StartSessionInformation)

    abstract fun get(): StartSessionInformation?

    abstract fun update(vararg item: StartSessionInformation)

    abstract fun insert(vararg item: StartSessionInformation)

    abstract fun insert(item: StartSessionInformation)

    fun getSupportQueue(): SupportQueue? = get()?.supportQueue

    fun getSupportQueueLiveData(): LiveData<SupportQueue> =
        LiveDataReactiveStreams.fromPublisher(getFlowable().filter { it.supportQueue != null }.map { it.supportQueue!! })

    /**
     * Lets [update] change the stored row and writes it back. Without a stored row nothing
     * happens.
     */
    @Synchronized
    fun applyUpdate(update: StartSessionInformation.() -> Unit) {
        val information = get() ?: return
        information.update()
        this.update(information)
    }
}
