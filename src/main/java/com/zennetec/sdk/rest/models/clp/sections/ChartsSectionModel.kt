/*
 * Models a chart section that Gson fills from JSON and Android passes between components as a
 * Parcelable. Serialized values sit in nullable raw fields, and the public getters substitute
 * defaults, so callers never see a null id list, section type or orientation. chartItems starts
 * null, and isLoading stays true until a list is assigned. Cloning, equality, hashing and the
 * parcel round trip all cover the same four fields on top of the base section's state.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import extensions.readStringList
import extensions.writeEnum

class ChartsSectionModel : AlpSectionModel {

    constructor() : super()

    @SerializedName("ChartIds")
    private var rawChartIds: MutableList<String>? = null

    /**
     * Get the chart definition identifiers.
     *
     * @return The ids for the chart definitions to display, or an empty [List] if unavailable
     */
    val chartIds: List<String> get() = rawChartIds ?: emptyList()

    @SerializedName("ChartSectionType")
    private var rawChartSectionType: ChartSectionType? = null

    /**
     * Get the chart section type.
     *
     * @return The [ChartSectionType], or [ChartSectionType.Report] if unavailable
     */
    val chartSectionType get() = rawChartSectionType ?: ChartSectionType.Report

    @SerializedName("Orientation")
    private var rawOrientation: Orientation? = null

    /**
     * Get the orientation of this section.
     *
     * @return The [Orientation]
     */
    val orientation get() = rawOrientation ?: Orientation.DEFAULT

    /**
     * Null means the items are not set yet; an empty list counts as loaded. chartReportType below
     * also falls back to Unknown while this is null.
     */
    var chartItems: MutableList<ChartItem>? = null

    /**
     * Get the [ReportType] of the first contained chart that has a report type.
     *
     * @return The [ReportType] or [ReportType.Unknown] if the charts haven't loaded yet
     * or if no chart has a report type.
     */
    val chartReportType
        get() = chartItems?.find { it.chartReportModel.reportType != null }?.chartReportModel?.type
                ?: ReportType.Unknown

    override val isLoading get() = chartItems == null

    /**
     * This looks only at the ids, so a section with ids but no loaded items is not empty.
     */
    override val isEmpty get() = chartIds.isEmpty()

    override fun clone(): AlpSectionModel {
        return ChartsSectionModel().apply {
            copyFrom(this@ChartsSectionModel)
        }
    }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is ChartsSectionModel) {
            // toMutableList gives the copy its own lists, so adding or removing ids or items on
            // one instance leaves the other's lists unchanged. The ChartItem objects themselves
            // are shared.
            rawChartIds = source.rawChartIds?.toMutableList()
            rawChartSectionType = source.rawChartSectionType
            rawOrientation = source.rawOrientation
            chartItems = source.chartItems?.toMutableList()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance never equals a
        // ChartsSectionModel.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ChartsSectionModel

        if (rawChartIds != other.rawChartIds) return false
        if (rawChartSectionType != other.rawChartSectionType) return false
        if (rawOrientation != other.rawOrientation) return false
        if (chartItems != other.chartItems) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal sections hash alike; a null field
        // contributes 0.
        var result = super.hashCode()
        result = 31 * result + (rawChartIds?.hashCode() ?: 0)
        result = 31 * result + (rawChartSectionType?.hashCode() ?: 0)
        result = 31 * result + (rawOrientation?.hashCode() ?: 0)
        result = 31 * result + (chartItems?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel constructor reads the fields back in this same order, so changing one side
        // alone shifts every later read.
        super.writeToParcel(dest, flags)
        dest.writeStringList(rawChartIds)
        dest.writeEnum(rawChartSectionType)
        dest.writeEnum(rawOrientation)
        chartItems.writeToParcel(dest, flags)
    }

    /**
     * The readParcelable overload that takes only a class loader, used by readChartItems, is
     * deprecated on newer Android versions.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        rawChartIds = parcel.readStringList()
        val chartSectionTypeName = parcel.readString()
        // A null or unrecognised name leaves the raw field null, so the getters fall back to
        // Report here and to VERTICAL for orientation.
        rawChartSectionType = ChartSectionType.values().find { it.name == chartSectionTypeName }
        val orientationName = parcel.readString()
        rawOrientation = Orientation.values().find { it.name == orientationName }
        chartItems = parcel.readChartItems()
    }

    private fun List<ChartItem>?.writeToParcel(parcel: Parcel, flags: Int) {
        // Writes -1 for a null list so the reader can restore null, which means still loading,
        // rather than an empty list. A list of two items writes 2 followed by two parcelables.
        parcel.writeInt(this?.size ?: -1)
        this?.forEach { parcel.writeParcelable(it, flags) }
    }

    private fun Parcel.readChartItems(): MutableList<ChartItem>? {
        val size = this.readInt()
        if (size < 0) {
            return null
        }

        return mutableListOf<ChartItem>().apply {
            repeat(size) {
                // An item that reads back as null is skipped, so the restored list can be shorter
                // than size.
                this@readChartItems.readParcelable<ChartItem>(ChartItem::class.java.classLoader)?.let(::add)
            }
        }
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChartsSectionModel> {
        override fun createFromParcel(parcel: Parcel): ChartsSectionModel = ChartsSectionModel(parcel)
        override fun newArray(size: Int): Array<ChartsSectionModel?> = arrayOfNulls(size)
    }

    enum class Orientation {
        @SerializedName("Horizontal")
        HORIZONTAL,

        @SerializedName("Vertical")
        VERTICAL;

        companion object {
            /**
             * The orientation getter uses this when no orientation was read. SectionOrientation
             * instead defaults to HORIZONTAL.
             */
            val DEFAULT = VERTICAL
        }

        val displayValue
            get() = when (this) {
                HORIZONTAL -> "Horizontal"
                VERTICAL -> "Vertical"
            }
    }
}
