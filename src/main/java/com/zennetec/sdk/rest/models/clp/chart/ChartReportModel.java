package com.zennetec.sdk.rest.models.clp.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer;
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue;

/**
 * A chart report as the server sends it. The report's kind says which subclass its payload reads
 * into; the id and the error message are set by the client.
 */
public class ChartReportModel implements Parcelable {

    /**
     * Writes and reads the models in parcels, as JSON of their own class.
     */
    static final Gson PARCEL_GSON = new GsonBuilder()
            .registerTypeAdapter(ChartStyleConfiguration.class, new ChartStyleConfigurationDeserializer())
            .registerTypeAdapter(AxisValue.class, new AxisValueDeserializer())
            .create();

    private transient String chartReportId = "";

    private transient String chartErrorMessage = "";

    @SerializedName("type")
    protected ReportType reportType;

    @SerializedName("name")
    protected String name;

    @SerializedName("show_latest")
    protected boolean showLatest;

    public ChartReportModel() {
    }

    public String getChartReportId() {
        return chartReportId;
    }

    public void setChartReportId(String chartReportId) {
        this.chartReportId = chartReportId != null ? chartReportId : "";
    }

    public String getChartErrorMessage() {
        return chartErrorMessage;
    }

    public void setChartErrorMessage(String chartErrorMessage) {
        this.chartErrorMessage = chartErrorMessage != null ? chartErrorMessage : "";
    }

    public ReportType getReportType() {
        return reportType;
    }

    /**
     * The report's kind, Unknown when the server named none.
     */
    public ReportType getType() {
        return reportType != null ? reportType : ReportType.Unknown;
    }

    public String getName() {
        return name;
    }

    /**
     * The report's title; never null ("" when it has none).
     */
    public String getCharTitle() {
        return name != null ? name : "";
    }

    public String getChartTypeDisplayName() {
        return getType().getDisplayName();
    }

    public boolean isShowLatest() {
        return showLatest;
    }

    /**
     * The same flag, under the name Kotlin callers read.
     */
    public boolean getShowLatest() {
        return showLatest;
    }

    public void setShowLatest(boolean showLatest) {
        this.showLatest = showLatest;
    }

    /**
     * Whether the report carries no data to draw.
     */
    public boolean isEmpty() {
        return true;
    }

    /**
     * Takes the server's values of other, keeping this instance's id.
     */
    public void update(ChartReportModel other) {
        if (other == null) {
            return;
        }
        reportType = other.reportType;
        name = other.name;
        showLatest = other.showLatest;
        chartErrorMessage = other.chartErrorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the concrete class, the client-side fields and the server fields as JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(chartReportId);
        dest.writeString(chartErrorMessage);
        dest.writeString(PARCEL_GSON.toJson(this));
    }

    public static final Creator CREATOR = new Creator();

    /**
     * Rebuilds parceled reports, and tells the kind of a report from its JSON wrapper.
     */
    public static final class Creator implements Parcelable.Creator<ChartReportModel> {

        @Override
        public ChartReportModel createFromParcel(Parcel source) {
            String className = source.readString();
            String id = source.readString();
            String error = source.readString();
            String json = source.readString();
            Class<? extends ChartReportModel> type = ChartReportModel.class;
            try {
                type = Class.forName(className).asSubclass(ChartReportModel.class);
            } catch (ClassNotFoundException | ClassCastException | NullPointerException ignored) {
            }
            ChartReportModel model = PARCEL_GSON.fromJson(json, type);
            if (model == null) {
                model = new ChartReportModel();
            }
            model.setChartReportId(id);
            model.setChartErrorMessage(error);
            return model;
        }

        @Override
        public ChartReportModel[] newArray(int size) {
            return new ChartReportModel[size];
        }

        /**
         * The kind named by the wrapper's "type", or Unknown.
         */
        public ReportType getType(JsonElement json) {
            if (json == null || !json.isJsonObject()) {
                return ReportType.Unknown;
            }
            JsonElement type = json.getAsJsonObject().get("type");
            if (type == null || !type.isJsonPrimitive()) {
                return ReportType.Unknown;
            }
            return ReportType.fromServerName(type.getAsString());
        }
    }
}
