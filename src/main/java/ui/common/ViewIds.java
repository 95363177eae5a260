package ui.common;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds view id resource ids under fixed names for shared use.
 */
public final class ViewIds {
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int progressView = R.id.progressView;
    public static final int progressBar = R.id.progressBar;
    public static final int progressTitle = R.id.progressTitle;
    public static final int progressSubtitle = R.id.progressSubtitle;
    public static final int contentView = R.id.contentView;
    public static final int countText = R.id.countText;
    public static final int detailText = R.id.detailText;
    public static final int errorText = R.id.errorText;
    public static final int firstDivider = R.id.firstDivider;
    public static final int secondDivider = R.id.secondDivider;
    public static final int spacerView = R.id.spacerView;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int barrier = R.id.barrier;
    public static final int clearIcon = R.id.clearIcon;
    public static final int iconImage = R.id.iconImage;
    public static final int rightPanel = R.id.rightPanel;
    public static final int selectedIndicator = R.id.selectedIndicator;
    public static final int scanner_container = R.id.scanner_container;
}
