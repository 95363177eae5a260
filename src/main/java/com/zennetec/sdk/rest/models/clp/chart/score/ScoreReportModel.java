package com.zennetec.sdk.rest.models.clp.chart.score;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;

/**
 * A plain single score: a value with a title.
 */
public class ScoreReportModel extends BaseScoreReportModel {

    @SerializedName("title")
    protected String chartTitle;

    @SerializedName("score")
    protected String score;

    public String getChartTitle() {
        return chartTitle != null ? chartTitle : (name != null ? name : "");
    }

    public String getScore() {
        return score;
    }

    /**
     * The score is zero because no record matched.
     */
    public boolean isZeroError() {
        return getChartErrorMessage().isEmpty() && (score == null || score.isEmpty());
    }

    public boolean isError() {
        return !getChartErrorMessage().isEmpty();
    }

    @Override
    public boolean isEmpty() {
        return score == null || score.isEmpty();
    }

    @Override
    public void update(ChartReportModel other) {
        super.update(other);
        if (other instanceof ScoreReportModel) {
            chartTitle = ((ScoreReportModel) other).chartTitle;
            score = ((ScoreReportModel) other).score;
        }
    }
}
