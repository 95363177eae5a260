package com.zennetec.mobilesky.ui.documents.templates.activitystream;

/**
 * Told when the quick-action button of an embedded page is tapped; the form screen hosting the
 * page shows its actions.
 */
public interface ActionListener {
    void onActionClicked();
}
