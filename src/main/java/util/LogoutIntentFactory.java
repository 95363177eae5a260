package util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens the instance's logout page in a browser.
 */
public final class LogoutIntentFactory {

    private LogoutIntentFactory() {
    }

    /** With no logout URL (the managed configuration gives none) the intent names no page. */
    public static Intent create(String logoutUrl) {
        return new Intent(Intent.ACTION_VIEW, logoutUrl == null ? null : Uri.parse(logoutUrl));
    }
}
