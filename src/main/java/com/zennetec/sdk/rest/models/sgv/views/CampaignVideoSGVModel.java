package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

/**
 * The video of a campaign card, with the cells that hold its title and subtitle.
 */
public class CampaignVideoSGVModel extends SGVModel {

    @SerializedName("TitleCellId")
    private String titleCellId;

    @SerializedName("SubtitleCellId")
    private String subtitleCellId;

    public String getTitleCellId() {
        return titleCellId;
    }

    public String getSubtitleCellId() {
        return subtitleCellId;
    }
}
