package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.res.Resources;

import app.offline3.HtmlOfflineRewriter;

import com.google.gson.annotations.SerializedName;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.MediaModel;

/**
 * An image, video, file or HTML snippet, fulfilled once it has been played or opened.
 */
public class MediaCell extends ConditionCell {

    @SerializedName("Media")
    protected MediaModel media;

    private transient int playCount;

    private transient String rewrittenHtml;

    @Override
    public MediaModel getMedia() {
        return media;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * The HTML with the media that is not stored on the device replaced by an "unavailable
     * offline" box.
     */
    public String getRewrittenHtml() {
        return rewrittenHtml;
    }

    public void rewriteHtml(HtmlOfflineRewriter rewriter, String serverUrl, Resources resources) {
        if (media == null || media.getHtml() == null) {
            return;
        }
        rewrittenHtml = rewriter.rewriteHtml(media.getHtml(), serverUrl,
                resources.getString(R.string.unavailable_offline), "");
    }
}
