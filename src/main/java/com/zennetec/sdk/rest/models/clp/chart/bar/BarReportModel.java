package com.zennetec.sdk.rest.models.clp.chart.bar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

/**
 * A bar report: one bar per data row, its series side by side or stacked.
 */
public class BarReportModel extends TimeSeriesReportModel {

    @SerializedName("bar_type")
    protected BarType barType;

    public BarType getBarType() {
        return barType != null ? barType : BarType.Regular;
    }

    /**
     * A bar with one series, or whose series are not stacked.
     */
    public boolean isRegularBar() {
        return getBarType() == BarType.Regular || getSeriesConfig().size() <= 1;
    }

    @Override
    public void update(ChartReportModel other) {
        super.update(other);
        if (other instanceof BarReportModel) {
            barType = ((BarReportModel) other).barType;
        }
    }
}
