/*
 * Holds the latest score report of an indicator as Gson reads it: series with their points and
 * targets, score and change details, texts, and the first style and data configuration. Most
 * getters turn missing lists and texts into empty ones, so views can read them without null
 * checks, while the details, formatters and configurations stay nullable. Emptiness follows the
 * first series' points, and an error is known from the client-set error message inherited from
 * ChartReportModel. update copies every server field from another LatestScoreModel after the base
 * classes copy theirs.
 */
package com.zennetec.sdk.rest.models.clp.chart.score;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.Direction;
import com.zennetec.sdk.rest.models.clp.chart.time.Data;
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig;

import java.util.Collections;
import java.util.List;

/**
 * The latest score of an indicator: its time series, its targets, and the change since the
 * previous score.
 */
public class LatestScoreModel extends BaseScoreReportModel {

    /**
     * A series of the indicator, with its targets.
     */
    public static class Dataset {
        @SerializedName("name")
        private String name;

        @SerializedName("data")
        private List<Data> data;

        @SerializedName("targets")
        private Targets targets;

        @SerializedName("score_details")
        private PaScoreDetails scoreDetails;

        public String getName() {
            return name != null ? name : "";
        }

        public List<Data> getData() {
            return data != null ? data : Collections.emptyList();
        }

        /**
         * May be null when the series has no targets; the getData of a Targets is never null.
         */
        public Targets getTargets() {
            return targets;
        }

        /**
         * Never null: a series sent without details gets empty ones.
         */
        public PaScoreDetails getScoreDetails() {
            return scoreDetails != null ? scoreDetails : new PaScoreDetails();
        }
    }

    /**
     * The target values of a series over time.
     */
    public static class Targets {
        @SerializedName("data")
        private List<Data> data;

        public List<Data> getData() {
            return data != null ? data : Collections.emptyList();
        }
    }

    /**
     * The latest score against the previous one.
     */
    public static class PaScoreDetails {
        @SerializedName("change")
        private String change;

        @SerializedName("change_arrow")
        private String changeArrow;

        @SerializedName("direction")
        private Direction direction;

        @SerializedName("human_date")
        private String humanDate;

        @SerializedName("human_previous_date")
        private String humanPreviousDate;

        /**
         * These getters pass server values through unchanged, null when absent.
         */
        public String getChange() {
            return change;
        }

        public String getChangeArrow() {
            return changeArrow;
        }

        public Direction getDirection() {
            return direction;
        }

        public String getHumanDate() {
            return humanDate;
        }

        public String getHumanPreviousDate() {
            return humanPreviousDate;
        }
    }

    @SerializedName("title")
    protected String chartTitle;

    @SerializedName("y_title")
    protected String yTitle;

    @SerializedName("datasets")
    protected List<Dataset> datasets;

    @SerializedName("formatters_config")
    protected FormattersConfig formattersConfig;

    @SerializedName("style_configurations")
    protected List<ChartStyleConfiguration> styleConfigurations;

    @SerializedName("data_configurations")
    protected List<ChartDataConfiguration> dataConfigurations;

    /**
     * Report-level details, apart from the per-series ones in Dataset.getScoreDetails; unlike
     * those, may be null.
     */
    @SerializedName("pa_score_details")
    protected PaScoreDetails paScoreDetails;

    @SerializedName("score_text")
    protected String scoreText;

    @SerializedName("percent_text")
    protected String percentText;

    public List<Dataset> getDatasets() {
        return datasets != null ? datasets : Collections.emptyList();
    }

    /**
     * The points of the first series.
     */
    public List<Data> getData() {
        // Only the first series counts: with datasets [A, B], the points of B never reach getData,
        // isEmpty or isZero.
        return getDatasets().isEmpty() ? Collections.emptyList() : getDatasets().get(0).getData();
    }

    public FormattersConfig getFormattersConfig() {
        return formattersConfig;
    }

    public ChartStyleConfiguration getFirstStyleConfiguration() {
        // Null for a missing or empty list; entries after the first are not read.
        return styleConfigurations == null || styleConfigurations.isEmpty() ? null : styleConfigurations.get(0);
    }

    public ChartDataConfiguration getFirstDataConfiguration() {
        return dataConfigurations == null || dataConfigurations.isEmpty() ? null : dataConfigurations.get(0);
    }

    public String getChartTitleOrYAxisTitle() {
        // An empty title counts as missing: chartTitle "" with yTitle "Score" gives "Score", and
        // both null give "".
        if (chartTitle != null && !chartTitle.isEmpty()) {
            return chartTitle;
        }
        return yTitle != null ? yTitle : "";
    }

    public PaScoreDetails getPaScoreDetails() {
        return paScoreDetails;
    }

    public String getScoreText() {
        return scoreText != null ? scoreText : "";
    }

    public String getPercentText() {
        return percentText != null ? percentText : "";
    }

    /**
     * There is no score to show.
     */
    public boolean isZero() {
        // Error wins: a failed load with no points is an error, not a zero, while a loaded report
        // with an empty first series is zero.
        return !isError() && getData().isEmpty();
    }

    public boolean isError() {
        // The message is set on the client, through setChartErrorMessage, update or parceling,
        // never from this report's JSON, since the field is transient and Gson skips it.
        return !getChartErrorMessage().isEmpty();
    }

    @Override
    public boolean isEmpty() {
        // Unlike isZero, this is true for an errored report with no points too.
        return getData().isEmpty();
    }

    @Override
    public void update(ChartReportModel other) {
        // The base update copies type, name, flag, error and score type first; the fields below
        // follow only when other is a LatestScoreModel.
        super.update(other);
        if (other instanceof LatestScoreModel) {
            LatestScoreModel model = (LatestScoreModel) other;
            chartTitle = model.chartTitle;
            yTitle = model.yTitle;
            // The lists are shared with other, not copied.
            datasets = model.datasets;
            formattersConfig = model.formattersConfig;
            styleConfigurations = model.styleConfigurations;
            dataConfigurations = model.dataConfigurations;
            paScoreDetails = model.paScoreDetails;
            scoreText = model.scoreText;
            percentText = model.percentText;
        }
    }
}
