/*
 * Pairs a chart's metadata with its report so both can travel in an Android Parcel and be looked
 * up by id. The public constructor replaces null arguments with empty instances, while
 * setChartReportModel later swaps in the loaded report. writeToParcel writes the metadata and then
 * the report, and the Parcel constructor must read them back in that same order.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Identifiable;

/**
 * A chart of a launcher section: what is known of it beforehand, and its report once loaded.
 */
public class ChartItem implements Parcelable, Identifiable {

    private final ChartMetadata chartMetadata;

    private ChartReportModel chartReportModel;

    public ChartItem(ChartMetadata chartMetadata, ChartReportModel chartReportModel) {
        this.chartMetadata = chartMetadata != null ? chartMetadata : new ChartMetadata();
        this.chartReportModel = chartReportModel != null ? chartReportModel : new ChartReportModel();
    }

    protected ChartItem(Parcel in) {
        chartMetadata = in.readParcelable(ChartMetadata.class.getClassLoader());
        chartReportModel = in.readParcelable(ChartReportModel.class.getClassLoader());
    }

    public ChartMetadata getChartMetadata() {
        return chartMetadata;
    }

    public ChartReportModel getChartReportModel() {
        return chartReportModel;
    }

    /**
     * Accepts null, unlike the constructor, so getChartReportModel can afterwards return null.
     */
    public void setChartReportModel(ChartReportModel chartReportModel) {
        this.chartReportModel = chartReportModel;
    }

    /**
     * Never null, since ChartMetadata.getTitle turns a missing title into "".
     */
    public String getTitle() {
        return chartMetadata.getTitle();
    }

    /**
     * The id of the chart's report, or of its widget.
     */
    @Override
    public String getId() {
        // Null when the metadata has neither id.
        return chartMetadata.getIdReportOrWidget(chartMetadata);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(chartMetadata, flags);
        dest.writeParcelable(chartReportModel, flags);
    }

    public static final Creator<ChartItem> CREATOR = new Creator<ChartItem>() {
        @Override
        public ChartItem createFromParcel(Parcel in) {
            return new ChartItem(in);
        }

        @Override
        public ChartItem[] newArray(int size) {
            return new ChartItem[size];
        }
    };
}
