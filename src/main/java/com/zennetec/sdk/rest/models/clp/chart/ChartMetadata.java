/*
 * Carries a chart's report id, widget id, title and redirection, read by Gson from the keys below,
 * across Android Parcels. The three strings are written as they are, and the redirection as a JSON
 * string made by ChartReportModel's shared Gson. The Parcel constructor reads all four back in the
 * order writeToParcel writes them, so the two must change together.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * What a launcher knows of a chart before its report loads: the report or widget it shows, its
 * title and where a tap leads.
 */
public class ChartMetadata implements Parcelable {

    @SerializedName("ReportId")
    private String reportId;

    @SerializedName("WidgetId")
    private String widgetId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Redirection")
    private Redirection redirection;

    public ChartMetadata() {
    }

    protected ChartMetadata(Parcel in) {
        reportId = in.readString();
        widgetId = in.readString();
        title = in.readString();
        String redirectionJson = in.readString();
        // A null string, written for a missing redirection, reads back as null instead of being
        // passed to Gson.
        redirection = redirectionJson != null ? ChartReportModel.PARCEL_GSON.fromJson(redirectionJson, Redirection.class) : null;
    }

    public String getReportId() {
        return reportId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    /**
     * Returns "" rather than null for a missing title.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    public Redirection getRedirection() {
        return redirection;
    }

    /**
     * The id of the report the given metadata shows, or of its widget when it names no report.
     */
    public String getIdReportOrWidget(ChartMetadata metadata) {
        // A null argument falls back to this instance; e.g. reportId null and widgetId "w1" give
        // "w1", and both null give null.
        ChartMetadata source = metadata != null ? metadata : this;
        return source.reportId != null ? source.reportId : source.widgetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeString(widgetId);
        dest.writeString(title);
        dest.writeString(redirection != null ? ChartReportModel.PARCEL_GSON.toJson(redirection) : null);
    }

    public static final Creator<ChartMetadata> CREATOR = new Creator<ChartMetadata>() {
        @Override
        public ChartMetadata createFromParcel(Parcel in) {
            return new ChartMetadata(in);
        }

        @Override
        public ChartMetadata[] newArray(int size) {
            return new ChartMetadata[size];
        }
    };
}
