/*
 * Copies thirteen view ids from the generated R class into public static int constants, so code
 * can look up views such as the badge, title, image, video frame and video player by these names,
 * for example through findViewById.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds view id resource ids under fixed names for shared use.
 */
public final class IdRes {
    public static final int actions = R.id.actions;
    public static final int badge = R.id.badge;
    public static final int container = R.id.container;
    public static final int footer = R.id.footer;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int imageFrame = R.id.imageFrame;
    public static final int label = R.id.label;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int video = R.id.video;
    public static final int videoFrame = R.id.videoFrame;
    public static final int videoPlayer = R.id.videoPlayer;
}
