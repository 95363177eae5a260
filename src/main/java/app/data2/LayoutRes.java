/*
 * Gives layout resource ids under two naming schemes: constants named after the layout file, and
 * role names that point at the same layouts. So campaignCard equals sgv_campaign_image_text_over,
 * and imageCard, videoCard, listItem and thumbnail each equal their file-named twin. The
 * full-screen video activity and the video controls layouts have one name each.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the layout resource ids of the SGV cards and the video player under fixed names.
 */
public final class LayoutRes {
    public static final int activity_full_screen_video = R.layout.activity_full_screen_video;
    public static final int campaignCard = R.layout.sgv_campaign_image_text_over;
    public static final int imageCard = R.layout.sgv_campaign_image_text_under;
    public static final int listItem = R.layout.sgv_video;
    public static final int sgv_campaign_image_text_over = R.layout.sgv_campaign_image_text_over;
    public static final int sgv_campaign_image_text_under = R.layout.sgv_campaign_image_text_under;
    public static final int sgv_campaign_video_text_under = R.layout.sgv_campaign_video_text_under;
    public static final int sgv_video = R.layout.sgv_video;
    public static final int sgv_video_preview_image = R.layout.sgv_video_preview_image;
    public static final int thumbnail = R.layout.sgv_video_preview_image;
    public static final int videoCard = R.layout.sgv_campaign_video_text_under;
    public static final int video_view_controls = R.layout.video_view_controls;
}
