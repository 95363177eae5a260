/*
 * Models a chart of one or more series read from JSON, where each data row maps "x" and each
 * series' y key to a value string. A series is addressed either by its key or by its index in the
 * insertion order of seriesConfig. getDataSourcesConfig, getCategories and the index methods all
 * walk that same order, so an index means the same series everywhere. Getters replace missing
 * lists and maps with empty ones, and update copies a newer report's fields into this one.
 */
package com.zennetec.sdk.rest.models.clp.chart.time;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry;
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType;
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A report of one or more series over x values. The data rows map "x" and each series' y key to
 * the values; the series configurations say how each series is shown.
 */
public class TimeSeriesReportModel extends ChartReportModel {

    @SerializedName("title")
    protected String charTitle;

    @SerializedName("y_title")
    protected String ytitle;

    @SerializedName("x_labels")
    protected List<String> xLabels;

    /**
     * A LinkedHashMap keeps the keys in the order the JSON gave them, which keeps series indexes
     * stable.
     */
    @SerializedName("series_config")
    protected LinkedHashMap<String, DataSeriesConfig> seriesConfig;

    @SerializedName("series_data")
    protected List<Map<String, String>> seriesData;

    @SerializedName("formatters_config")
    protected FormattersConfig formattersConfig;

    /**
     * A null value, as when the key is absent, counts as shown in toShowChartTitle.
     */
    @SerializedName("show_chart_title")
    protected Boolean showChartTitle;

    @Override
    public String getCharTitle() {
        return charTitle != null ? charTitle : (name != null ? name : "");
    }

    /**
     * The same title, under the name the chart descriptions read.
     */
    public String getChartTitle() {
        return getCharTitle();
    }

    /**
     * Whether a title is shown above the chart; it is unless the server turns it off.
     */
    public boolean toShowChartTitle() {
        return showChartTitle == null || showChartTitle;
    }

    public String getYtitle() {
        return ytitle;
    }

    /**
     * Labels from the server win. Otherwise there is one label per row from its "x" value, so rows
     * {x:"Jan"} and {} give ["Jan", ""].
     */
    public List<String> getXLabels() {
        if (xLabels != null) {
            return xLabels;
        }
        List<String> labels = new ArrayList<>();
        for (Map<String, String> row : getSeriesData()) {
            String x = row.get("x");
            labels.add(x != null ? x : "");
        }
        return labels;
    }

    public Map<String, DataSeriesConfig> getSeriesConfig() {
        return seriesConfig != null ? seriesConfig : Collections.emptyMap();
    }

    /**
     * Returns the first series in key order. With no series, it returns an empty configuration
     * whose getY is "y" and whose colour is "".
     */
    public DataSeriesConfig getFirstSeriesConfig() {
        for (DataSeriesConfig config : getSeriesConfig().values()) {
            return config;
        }
        return new DataSeriesConfig();
    }

    public List<Map<String, String>> getSeriesData() {
        return seriesData != null ? seriesData : Collections.emptyList();
    }

    public FormattersConfig getFormattersConfig() {
        return formattersConfig;
    }

    /**
     * The keys of the series, in the order the server gave them.
     */
    public List<String> getDataSourcesConfig() {
        return new ArrayList<>(getSeriesConfig().keySet());
    }

    /**
     * The color of each series.
     */
    public List<String> getColors() {
        List<String> colors = new ArrayList<>();
        for (DataSeriesConfig config : getSeriesConfig().values()) {
            colors.add(config.getColor());
        }
        return colors;
    }

    public boolean isMultiLine() {
        return getSeriesConfig().size() > 1;
    }

    /**
     * The points of the series with the given index, or null when there is no such series.
     */
    public List<DataSeriesEntry> getSeriesByDataSourceIndex(int dataSourceIndex) {
        // For keys ["a", "b"] and index 1, reads series "b". The rows then give entries whose
        // first argument is "0", "10", "20" and so on, each with the row's x and its value under
        // b's y key.
        List<String> keys = getDataSourcesConfig();
        if (dataSourceIndex < 0 || dataSourceIndex >= keys.size()) {
            return null;
        }
        String key = keys.get(dataSourceIndex);
        String y = getSeriesConfig().get(key).getY();
        List<DataSeriesEntry> entries = new ArrayList<>();
        int index = 0;
        for (Map<String, String> row : getSeriesData()) {
            String x = row.get("x");
            // The value is null for a row that lacks this series' y key.
            entries.add(new DataSeriesEntry(String.valueOf(index * 10), x, row.get(y), key));
            index++;
        }
        return entries;
    }

    public String getDataSeriesLabel(int dataSourceIndex) {
        List<String> keys = getDataSourcesConfig();
        if (dataSourceIndex < 0 || dataSourceIndex >= keys.size()) {
            return "";
        }
        String label = getSeriesConfig().get(keys.get(dataSourceIndex)).getLabel();
        // A series without a label is named by its key, and an index out of range gives "".
        return label != null ? label : keys.get(dataSourceIndex);
    }

    public DataSeriesType getDataSeriesType(int dataSourceIndex) {
        List<String> keys = getDataSourcesConfig();
        if (dataSourceIndex < 0 || dataSourceIndex >= keys.size()) {
            return DataSeriesType.Line;
        }
        DataSeriesType type = getSeriesConfig().get(keys.get(dataSourceIndex)).getSeriesType();
        // Line is the fallback both for an index out of range and for a series with no type.
        return type != null ? type : DataSeriesType.Line;
    }

    /**
     * Checks every series' value in every row. Missing or non-numeric values are skipped, so
     * "-0.5" returns true while "n/a" is ignored.
     */
    public boolean isNegativeValueExists() {
        for (Map<String, String> row : getSeriesData()) {
            for (DataSeriesConfig config : getSeriesConfig().values()) {
                String value = row.get(config.getY());
                try {
                    if (value != null && Double.parseDouble(value) < 0) {
                        return true;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * One legend entry per series.
     */
    public List<ChartCategory> getCategories() {
        List<ChartCategory> categories = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, DataSeriesConfig> entry : getSeriesConfig().entrySet()) {
            // The label comes from getDataSeriesLabel with the same index, which matches because
            // both walk the keys in the same order.
            categories.add(new ChartCategory(getDataSeriesLabel(index), entry.getValue().getColor(),
                    index, entry.getKey()));
            index++;
        }
        return categories;
    }

    /**
     * The label of the series with the given key.
     */
    public String getCategory(String dataSetKey) {
        DataSeriesConfig config = getSeriesConfig().get(dataSetKey);
        // An unknown key, or a series without a label, returns the key itself.
        return config != null && config.getLabel() != null ? config.getLabel() : dataSetKey;
    }

    protected static int parseColor(String color) {
        try {
            // A null colour or an unknown one such as "not-a-color" gives Color.GRAY instead of an
            // exception.
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.GRAY;
        }
    }

    @Override
    public boolean isEmpty() {
        // Only rows count: a report with series configurations but no rows is empty.
        return getSeriesData().isEmpty();
    }

    @Override
    public void update(ChartReportModel other) {
        // The parent's fields are updated first. The fields here are copied only from another
        // time-series report, and the lists and maps are then shared with that report rather than
        // copied.
        super.update(other);
        if (other instanceof TimeSeriesReportModel) {
            TimeSeriesReportModel report = (TimeSeriesReportModel) other;
            charTitle = report.charTitle;
            ytitle = report.ytitle;
            xLabels = report.xLabels;
            seriesConfig = report.seriesConfig;
            seriesData = report.seriesData;
            formattersConfig = report.formattersConfig;
            showChartTitle = report.showChartTitle;
        }
    }
}
