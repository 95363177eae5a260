/*
 * Adds the score kind to a chart report. The static getType reads "score_type" from a raw JSON
 * payload before any model exists, and its result gives, through ScoreType, the report class to
 * read into. Once Gson has filled the field, getScoreType falls back to Score when it stayed
 * empty.
 */
package com.zennetec.sdk.rest.models.clp.chart.score;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ScoreType;

/**
 * A single score report; its "score_type" says which subclass it reads into.
 */
public class BaseScoreReportModel extends ChartReportModel {

    @SerializedName("score_type")
    protected ScoreType scoreType;

    public ScoreType getScoreType() {
        // Score when the server sent no score_type or one Gson could not match to a constant.
        return scoreType != null ? scoreType : ScoreType.Score;
    }

    /**
     * The score type named by the payload's "score_type", or null.
     */
    public static ScoreType getType(JsonElement payload) {
        if (payload == null || !payload.isJsonObject()) {
            return null;
        }
        JsonElement type = payload.getAsJsonObject().get("score_type");
        if (type == null || !type.isJsonPrimitive()) {
            return null;
        }
        String name = type.getAsString();
        for (ScoreType scoreType : ScoreType.values()) {
            try {
                // Reflection reads each constant's SerializedName, so e.g. "PA_LATEST_SCORE"
                // matches PALatestScore through "pa_latest_score", ignoring case.
                SerializedName serializedName = ScoreType.class.getField(scoreType.name()).getAnnotation(SerializedName.class);
                if (serializedName != null && serializedName.value().equalsIgnoreCase(name)) {
                    return scoreType;
                }
            } catch (NoSuchFieldException ignored) {
            }
            // Falls back to the constant's own name, so "Score" or "palatestscore" also match.
            if (scoreType.name().equalsIgnoreCase(name)) {
                return scoreType;
            }
        }
        // Null, unlike getScoreType, for a name no constant matches.
        return null;
    }

    @Override
    public void update(ChartReportModel other) {
        super.update(other);
        // scoreType is copied only from another score report; other kinds keep the current value.
        if (other instanceof BaseScoreReportModel) {
            scoreType = ((BaseScoreReportModel) other).scoreType;
        }
    }
}
