package links;

import android.content.Intent;

/**
 * Builds the intent that opens a URL.
 */
public interface UrlIntentProvider {
    Intent getUrlIntent(String url);
}
