package com.zennetec.mobilesky.ui.homepage

import android.os.Parcelable
import com.zennetec.sdk.rest.responces.AlpFeeds
import kotlinx.parcelize.Parcelize

@Parcelize
class AlpFeedsWrapper(
    var primaryFeeds: AlpFeeds? = null,
    var secondaryFeeds: AlpFeeds? = null
) : Parcelable {
    val mergeFeeds: AlpFeeds
        /**
         * Goes through primary and secondary feeds and merges them together
         *
         * @return fully populated [AlpFeeds] object
         */
        get() {
            // A new AlpFeeds is built on every read. The result is never cached, so later changes
            // to either feed show up on the next access.
            val feeds = AlpFeeds()
            //Process primary feeds first
            feeds.update(primaryFeeds)

            //Merge with secondary feeds
            feeds.update(secondaryFeeds)

            return feeds
        }
}
