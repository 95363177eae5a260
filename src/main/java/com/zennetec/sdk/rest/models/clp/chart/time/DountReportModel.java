package com.zennetec.sdk.rest.models.clp.chart.time;

import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A pie (donut) report: one slice per data row.
 */
public class DountReportModel extends TimeSeriesReportModel {

    /**
     * One legend entry per slice, keyed by the row's x value.
     */
    @Override
    public List<ChartCategory> getCategories() {
        List<ChartCategory> categories = new ArrayList<>();
        DataSeriesConfig config = getFirstSeriesConfig();
        int index = 0;
        for (Map<String, String> row : getSeriesData()) {
            String x = row.get("x");
            String color = config.getColor().isEmpty() ? config.getColorMap().get(x) : config.getColor();
            categories.add(new ChartCategory(x, color, index, x));
            index++;
        }
        return categories;
    }
}
