/*
 * Models one score card read from JSON: a score string, a title and style configurations. Its
 * getters fall back to an empty string or a caller's default instead of null. isError and
 * isZeroError split the states by the inherited error message, and update overwrites this card in
 * place from a newer report.
 */
package com.zennetec.sdk.rest.models.clp.chart.score;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration;

import java.util.List;

/**
 * A plain single score: a value with a title.
 */
public class ScoreReportModel extends BaseScoreReportModel {

    @SerializedName("title")
    protected String chartTitle;

    @SerializedName("score")
    protected String score;

    @SerializedName("style_configurations")
    protected List<ChartStyleConfiguration> styleConfigurations;

    public String getChartTitle() {
        // Falls back to the inherited name, then to "", so the result is never null.
        return chartTitle != null ? chartTitle : (name != null ? name : "");
    }

    public String getScore() {
        return score;
    }

    /**
     * The score as the card shows it; "" when there is none.
     */
    public String getScoreText() {
        return score != null ? score : "";
    }

    /**
     * The colour of the score: the first colour of its style, else the given default.
     */
    public int getScoreTextColor(int defaultColor) {
        // Only the first configuration's first colour counts. For example, "#00AA00" is parsed,
        // while a null, empty or unparseable string such as "not-a-color" gives defaultColor.
        if (styleConfigurations != null && !styleConfigurations.isEmpty()) {
            List<String> colors = styleConfigurations.get(0).getColors();
            if (colors != null && !colors.isEmpty() && colors.get(0) != null && !colors.get(0).isEmpty()) {
                try {
                    return Color.parseColor(colors.get(0));
                } catch (IllegalArgumentException e) {
                    return defaultColor;
                }
            }
        }
        return defaultColor;
    }

    /**
     * The score is zero because no record matched.
     */
    public boolean isZeroError() {
        // Needs an empty error message, so isZeroError and isError are never both true.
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
            styleConfigurations = ((ScoreReportModel) other).styleConfigurations;
        }
    }
}
