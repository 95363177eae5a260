/*
 * Places clip data on the system clipboard, or replaces it with an empty plain-text clip, and
 * always goes through the MAMClipboard wrapper rather than calling ClipboardManager directly.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.microsoft.intune.mam.client.content.MAMClipboard;

public class ClipboardHelper {
    public static void setClipboard(Context context, ClipData data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is available, the call does nothing and reports nothing.
        if (clipboard == null) {
            return;
        }
        MAMClipboard.setPrimaryClip(clipboard,data);
    }
    public void clearClipboard(Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard!=null){
            // Clearing writes a plain-text clip with a null label and null text; it does not
            // remove the clip.
            MAMClipboard.setPrimaryClip(clipboard, ClipData.newPlainText(null, null));
        }
    }

}
