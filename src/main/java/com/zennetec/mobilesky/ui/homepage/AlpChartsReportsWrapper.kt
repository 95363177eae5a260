/*
 * Wraps a map of chart items keyed by chart id and parcels it by hand. writeToParcel writes the
 * map with writeMap. CREATOR rebuilds the object through the Parcel constructor. Equality and hash
 * depend only on the map.
 */
package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import java.util.HashMap
import java.util.Objects

class AlpChartsReportsWrapper() : Parcelable {
    private var chartItems: Map<String, ChartItem> = LinkedHashMap()

    constructor(parcel: Parcel) : this() {
        // The map is assigned before reading, so readMap fills that same instance. Because it is a
        // HashMap, the insertion order of the default LinkedHashMap is not kept after a round
        // trip.
        val items = HashMap<String, ChartItem>()
        chartItems = items
        // ChartItem's class loader is passed so readMap can rebuild ChartItem values.
        parcel.readMap(items, ChartItem::class.java.classLoader)
    }

    fun getChartItemsByChartId(): Map<String, ChartItem> = chartItems

    fun setChartItemsByChartId(chartItemsByChartId: Map<String, ChartItem>) {
        chartItems = chartItemsByChartId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            other as AlpChartsReportsWrapper
            return chartItems == other.chartItems
        }
        return false
    }

    /**
     * Objects.hash on the single map gives 31 plus the map's hash, so it stays consistent with the
     * map-based equals.
     */
    override fun hashCode(): Int = Objects.hash(chartItems)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(chartItems)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlpChartsReportsWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpChartsReportsWrapper = AlpChartsReportsWrapper(parcel)

        override fun newArray(size: Int): Array<AlpChartsReportsWrapper?> = arrayOfNulls(size)
    }
}
