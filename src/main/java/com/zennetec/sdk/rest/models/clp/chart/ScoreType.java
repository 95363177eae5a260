/*
 * Maps each single score kind the server names in "score_type" to the report class and the style
 * class its JSON is read into. BaseScoreReportModel.getType matches the serialized names below,
 * ignoring case, or else the constant names, so renaming a constant or an annotation changes which
 * payloads match.
 */
package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

/**
 * The kinds of single score charts, with the classes their report and style read into.
 */
public enum ScoreType {
    /**
     * Both constants share the base ChartStyleConfiguration class for style; only the report class
     * differs.
     */
    @SerializedName("score")
    Score(ScoreReportModel.class, ChartStyleConfiguration.class),
    @SerializedName("pa_latest_score")
    PALatestScore(LatestScoreModel.class, ChartStyleConfiguration.class);

    private final Class<? extends ChartReportModel> classOfSingleScoreReportModel;
    private final Class<? extends ChartStyleConfiguration> classOfChartStyleConfiguration;

    ScoreType(Class<? extends ChartReportModel> classOfSingleScoreReportModel,
              Class<? extends ChartStyleConfiguration> classOfChartStyleConfiguration) {
        this.classOfSingleScoreReportModel = classOfSingleScoreReportModel;
        this.classOfChartStyleConfiguration = classOfChartStyleConfiguration;
    }

    public Class<? extends ChartReportModel> getClassOfSingleScoreReportModel() {
        return classOfSingleScoreReportModel;
    }

    public Class<? extends ChartStyleConfiguration> getClassOfChartStyleConfiguration() {
        return classOfChartStyleConfiguration;
    }
}
