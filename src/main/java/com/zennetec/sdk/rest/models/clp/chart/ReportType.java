package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel;
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel;
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel;
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

/**
 * The kind of a chart report, as the server names it, with the model class its payload reads into.
 */
public enum ReportType {
    @SerializedName("bar")
    Bar(BarReportModel.class, "Bar"),
    @SerializedName("pie")
    Pie(DountReportModel.class, "Pie"),
    @SerializedName("time_series")
    TimeSeries(TimeSeriesReportModel.class, "Time series"),
    @SerializedName("single_score")
    SingleScore(BaseScoreReportModel.class, "Single score"),
    Unknown(ChartReportModel.class, "Unknown");

    private final Class<? extends ChartReportModel> classOfChartReportModel;
    private final String displayName;

    ReportType(Class<? extends ChartReportModel> classOfChartReportModel, String displayName) {
        this.classOfChartReportModel = classOfChartReportModel;
        this.displayName = displayName;
    }

    public Class<? extends ChartReportModel> getClassOfChartReportModel() {
        return classOfChartReportModel;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Whether reports of this kind have details (data points) to show below the chart.
     */
    public boolean isChartDetailsType() {
        return this == Bar || this == Pie || this == TimeSeries;
    }

    /**
     * The constant with the given server name, or Unknown.
     */
    public static ReportType fromServerName(String name) {
        for (ReportType type : values()) {
            try {
                SerializedName serializedName = ReportType.class.getField(type.name()).getAnnotation(SerializedName.class);
                if (serializedName != null && serializedName.value().equalsIgnoreCase(name)) {
                    return type;
                }
            } catch (NoSuchFieldException ignored) {
            }
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return Unknown;
    }
}
