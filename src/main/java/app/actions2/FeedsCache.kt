/*
 * Keeps feeds per item id in an in-memory map that sits in front of a ParcelableCache, and
 * notifies registered listeners on change. putFeeds goes through updateFeeds, either to a fresh
 * wrapper or to mergeIfChanged. Both paths end in storeWrapper, which writes to memory, then to
 * the store, then calls the listeners. Reads go through loadWrapper, which fills the memory map
 * from the store on a miss.
 */
package app.actions2

import com.zennetec.mobilesky.ui.homepage.AlpFeedsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.responces.AlpFeeds
import org.parceler.Parcels
import timber.log.Timber

class FeedsCache (parcelBox: ParcelableCache){
    private val parcelStore = parcelBox
    private val wrapperById = HashMap<String, AlpFeedsWrapper>()
    private val listeners = ArrayList<FeedsListener>()

    interface FeedsListener {
        fun onFeedsChanged(alpItemId: String, feeds: AlpFeeds)
    }

    fun addListener(listener: FeedsListener){
        listeners.add(listener)
    }

    /**
     * Empties both layers, but registered listeners stay.
     */
    fun clear(){
        wrapperById.clear()
        parcelStore.clear()
    }



    private fun createWrapper(feed: AlpFeeds?, type: FeedUpdateType, alpItemId: String){
        val wrapper = AlpFeedsWrapper().also {wrapper->
            storeWrapper(wrapper, alpItemId, feed, type)
        }
    }

    fun getFeeds(alpId: String): AlpFeeds?{
        return loadWrapper(alpId)?.mergeFeeds
    }

    private fun updateFeeds(alpItemId: String, feed: AlpFeeds?, type: FeedUpdateType){
        val wrapper = loadWrapper(alpItemId)
        if(wrapper == null){
            createWrapper(feed, type, alpItemId)
            //store new data
        }else{
            mergeIfChanged(wrapper, feed, type, alpItemId)
        }
    }

    /**
     * The memory map is checked first, and on a miss the stored parcel is unwrapped and cached.
     * Any failure while reading or unwrapping is logged, the stored entry is dropped and null is
     * returned, so the next put starts a new wrapper.
     */
    private fun loadWrapper(alpItemId: String): AlpFeedsWrapper?{
        var wrapper = wrapperById[alpItemId]
        if(wrapper == null) {
            try {

                wrapper = Parcels.unwrap<AlpFeedsWrapper>(parcelStore.getParcelable(alpItemId))
                wrapper?.let {wrapper->
                    wrapperById[alpItemId] = wrapper
                }
            }catch (ex: Exception){
                Timber.e(ex)
                parcelStore.removeAsync(alpItemId)
                wrapper = null
            }
        }
        return wrapper
    }

    private fun storeWrapper(wrapper: AlpFeedsWrapper,
                             alpItemId: String, feed: AlpFeeds?, type: FeedUpdateType){
        when(type){
            FeedUpdateType.Replace -> wrapper.primaryFeeds = feed
            FeedUpdateType.Append -> wrapper.secondaryFeeds = feed
        }
        // The memory map is updated before the store write, so a following loadWrapper returns
        // this wrapper without reading the store.
        wrapperById[alpItemId] = wrapper
        parcelStore.putParcelableAsync(alpItemId, Parcels.wrap(wrapper))
        // Listeners run in registration order on the calling thread and receive mergeFeeds, not
        // only the slot just written.
        listeners.forEach {
            it.onFeedsChanged(alpItemId, wrapper.mergeFeeds)
        }
    }

    private fun mergeIfChanged(wrapper: AlpFeedsWrapper,
                               newFeeds: AlpFeeds?, type: FeedUpdateType, alpItemId: String){
        val oldFeeds = when(type){
            FeedUpdateType.Replace -> wrapper.primaryFeeds
            FeedUpdateType.Append -> wrapper.secondaryFeeds
        }
        // The comparison uses equals on the slot chosen by type, so an equal update neither
        // rewrites the store nor notifies listeners.
        if(oldFeeds != newFeeds){
            //store new data
            storeWrapper(wrapper, alpItemId, newFeeds, type)
        }
    }

    fun putFeeds(alpId: String, alpFeeds: AlpFeeds, type: FeedUpdateType){
        updateFeeds(alpId, alpFeeds, type)
    }
}
