/*
 * Answers, for a given Context, whether an implementation accepts a particular Uri.
 */
package app.data2;

import android.content.Context;
import android.net.Uri;

public interface UriHandler {
    boolean canHandle(Uri uri, Context context);
}
