/*
 * Routes WebView browser-side requests to the app. Camera and location prompts are answered from
 * the PermissionController, and JavaScript alerts and confirms become dialogs that cannot be
 * dismissed. Page titles and file-chooser requests go to the optional listener. The context is
 * cast to Activity whenever permissions must be requested, so it has to be an Activity.
 */
package app.upload;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.requestor.mam.intune.R;

import permission.CameraPermissions;
import permission.PermissionController;

public class WebViewChromeClient extends WebChromeClient {
    private final Context context;
    private final WebChromeListener listener;
    private final PermissionController permissions;

    public interface WebChromeListener {
        boolean chooseFiles(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
        void requestGeolocation(String origin, GeolocationPermissions.Callback callback);
        void onSetTitle(String title);
    }

    public WebViewChromeClient(Context context, WebChromeListener listener, PermissionController permissions) {
        this.context = context;
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Grants only video capture whenever camera permissions are held, whatever resources the
        // page asked for; otherwise the request is neither granted nor denied here while
        // permissions are requested.
        if (permissions.hasPermissions(CameraPermissions.getPermissions())) {
            request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
        } else {
            permissions.requestPermissionsFromActivity(((Activity) context),
                    context.getString(R.string.permission_rationale_camera), CameraPermissions.getPermissions(),
                    111);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The third argument, retain, is false, so the WebView does not keep the decision and asks
        // again next time.
        if (permissions.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
            callback.invoke(origin, true, false); //This will enable location on the webview
        } else {
            // With no listener, nothing is requested and the callback is never invoked.
            if(listener != null) {
                // The listener receives the callback before the permission request, and the page
                // is then told no for now.
                listener.requestGeolocation(origin, callback);
                permissions.requestPermissionsFromActivity(((Activity) context),
                        context.getString(R.string.action_location_permission_temporarily_denied_rational), GeolocationInitializer.LOCATION_PERMISSIONS, 999);
                //Disable location while the permissions are not granted
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
        // Returning true tells the WebView this client shows the dialog itself; because the dialog
        // cannot be dismissed, the JsResult is always answered by the OK button.
        buildAlertDialog(message, result)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
        // Adds a cancel button to the same builder, so the page's confirm() gets true from OK and
        // false from cancel.
        buildAlertDialog(message, result)
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> cancelResult(result, dialogInterface, i))
                .create()
                .show();
        return true;
    }

    private AlertDialog.Builder buildAlertDialog(String message, JsResult result) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> confirmResult(result, dialogInterface, i))
                .setCancelable(false);
    }

    /**
     * The dialog and button index are not used; only the JsResult is answered.
     */
    private static void confirmResult(JsResult result, DialogInterface dialogInterface, int i) {
        result.confirm();
    }

    private static void cancelResult(JsResult result, DialogInterface dialogInterface, int i) {
        result.cancel();
    }

    // Ignore a received title that only repeats the current page URL
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null && !isCurrentPage(view, title)) {
            listener.onSetTitle(title);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private boolean isCurrentPage(WebView view, String pageTitle) {
        String url = view.getUrl();
        // A missing URL or title means no match, so a null title still reaches the listener.
        if (url == null || pageTitle == null) return false;

        if (url.equals(pageTitle)) return true;

        // Any parse failure falls through to false, letting the title through.
        try {
            Uri uri = Uri.parse(url);
            String urlTrimmed = uri.getSchemeSpecificPart();
            return ("//" + pageTitle).equals(urlTrimmed);
        } catch (Exception e) {
            //Nothing to do
        }

        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without a listener, returning false tells the WebView no chooser is shown; with one, the
        // listener's answer decides and the listener takes over the callback.
        if (listener != null) {
            return listener.chooseFiles(filePathCallback, fileChooserParams);
        }
        return false;
    }
}
