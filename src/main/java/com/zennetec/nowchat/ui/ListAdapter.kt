package com.zennetec.nowchat.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

/**
 * Simple functionality related to List data management
 */
abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(diffUtilCallback: ListDiffCallback<in T>) : RecyclerView.Adapter<VH>() {
    /**
     * Unchecked cast; a callback accepting a supertype of T can take any T.
     */
    val diffUtilCallback = diffUtilCallback as ListDiffCallback<T>

    private var data: List<T> = emptyList()

    val selectedItemObservable: PublishSubject<T> = PublishSubject.create()

    val size: Int
        get() = data.size

    fun getItem(position: Int): T? =
        data.getOrNull(position)

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Positions past the end of the data get no click listener; the item is captured at bind
        // time.
        getItem(position)?.run {
            holder.itemView.setOnClickListener { selectedItemObservable.onNext(this) }
        }
    }

    /**
     * Pass in new data. The passed list is compared to the current list in order
     * to determine if any RecyclerView updates need to occur.
     */
    fun setList(newList: List<T>?) {
        var diffResult: DiffUtil.DiffResult? = null

        Completable.create {
            diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = data.size

                override fun getNewListSize() = newList?.size ?: 0

                // newList!! is reached only when newList is non-null, because a null list reports
                // size 0 and DiffUtil then asks for no new positions.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    diffUtilCallback.areItemsTheSame(data[oldItemPosition], newList!![newItemPosition])

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    diffUtilCallback.areContentsTheSame(data[oldItemPosition], newList!![newItemPosition])
            })
            NowChatLog.d("ListAdapter: Number of items: ${newList?.count() ?: 0}")
            it.onComplete()
        }.subscribe({
            // By calling toList, we ensure that our data is a new list object.
            data = newList?.toList() ?: emptyList<T>()
            // Data is replaced before dispatching, so the adapter already reports the new counts
            // when the update notifications arrive.
            diffResult?.dispatchUpdatesTo(this)
        }, {
            RxUtils.handleError(it)
        })
    }

    /**
     * Describes the difference between two lists.
     */
    abstract class ListDiffCallback<T> {
        /**
         * Implementers should return true if the provided items represent the same conceptual object.
         */
        abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        /**
         * Implementers should return true if the provided items have the same content. This assumes
         * areItemsTheSame(A,B) is already true
         */
        open fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
}
