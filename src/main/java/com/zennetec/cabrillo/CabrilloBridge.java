package com.zennetec.cabrillo;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Connects a web page to its native host. The page posts messages ({"method": ..., "params": {...}})
 * to the JavaScript interface "CabrilloNative"; each plugin runs the methods it knows on the main
 * thread. Results go back to the page through window.cabrilloResult(requestCode, json).
 */
public class CabrilloBridge {

    private static final String INTERFACE_NAME = "CabrilloNative";

    private final ViewLayoutCabrilloPlugin viewLayoutPlugin;
    private final AttachmentCabrilloPlugin attachmentPlugin;
    private final ModalCabrilloPlugin modalPlugin;
    private final NavigationCabrilloPlugin navigationPlugin;
    private final MessageCabrilloPlugin messagePlugin;
    private final FlowControlCabrilloPlugin flowControlPlugin;
    private final CameraCabrilloPlugin cameraPlugin;

    private WebView webView;

    @Inject
    public CabrilloBridge(ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback viewLayoutCallback,
                          AttachmentCabrilloPlugin.AttachmentCabrilloCallback attachmentCallback,
                          ModalCabrilloPlugin.ModalCabrilloCallback modalCallback,
                          NavigationCabrilloPlugin.NavigationCabrilloCallback navigationCallback,
                          MessageCabrilloPlugin.MessageCabrilloCallback messageCallback,
                          FlowControlCabrilloPlugin.FlowControlCabrilloCallback flowControlCallback,
                          CameraCabrilloPlugin.CameraCabrilloCallback cameraCallback) {
        viewLayoutPlugin = new ViewLayoutCabrilloPlugin(viewLayoutCallback);
        attachmentPlugin = new AttachmentCabrilloPlugin(attachmentCallback);
        modalPlugin = new ModalCabrilloPlugin(modalCallback);
        navigationPlugin = new NavigationCabrilloPlugin(navigationCallback);
        messagePlugin = new MessageCabrilloPlugin(messageCallback);
        flowControlPlugin = new FlowControlCabrilloPlugin(flowControlCallback);
        cameraPlugin = new CameraCabrilloPlugin(cameraCallback);
    }

    /**
     * Adds the bridge's JavaScript interface to the web view.
     */
    public void initialize(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /**
     * Tells a loaded page that the bridge is there.
     */
    public void initializePage() {
        evaluate("window.cabrilloReady && window.cabrilloReady()");
    }

    /**
     * Runs the page's action for a toolbar or bottom button.
     */
    public void executeButton(CabrilloButton button) {
        evaluate("window.cabrilloButtonTapped && window.cabrilloButtonTapped(" + JSONObject.quote(button.getId()) + ")");
    }

    /**
     * The user closed the modal this page is shown in.
     */
    public void dismissModal() {
        modalPlugin.dismiss(null);
    }

    /**
     * Hands an activity result the page started (barcode scan, attachment upload, modal) back to
     * it. The result's extras go along as JSON; a modal's dismiss script is run as given.
     */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && intent.hasExtra(ModalCabrilloPlugin.EXTRA_DISMISS_CALLBACK)) {
            String script = intent.getStringExtra(ModalCabrilloPlugin.EXTRA_DISMISS_CALLBACK);
            if (script != null) {
                evaluate(script);
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("success", resultCode == Activity.RESULT_OK);
            if (intent != null && intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    Object value = intent.getExtras().get(key);
                    if (value != null && !ModalCabrilloPlugin.EXTRA_DISMISS_CALLBACK.equals(key)) {
                        result.put(key, String.valueOf(value));
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        evaluate("window.cabrilloResult && window.cabrilloResult(" + requestCode + ", " + result + ")");
    }

    /**
     * Called by the page on the web view's JavaScript thread; the message runs on the main thread.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        view.post(() -> dispatch(message));
    }

    void dispatch(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String method = json.optString("method", "");
            JSONObject params = json.optJSONObject("params");
            if (params == null) {
                params = new JSONObject();
            }
            boolean handled = viewLayoutPlugin.handle(method, params)
                || attachmentPlugin.handle(method, params)
                || modalPlugin.handle(method, params)
                || navigationPlugin.handle(method, params)
                || messagePlugin.handle(method, params)
                || flowControlPlugin.handle(method, params)
                || cameraPlugin.handle(method, params);
            if (!handled) {
                Timber.w("Unknown Cabrillo method %s", method);
            }
        } catch (JSONException e) {
            Timber.e(e, "Unreadable Cabrillo message");
        }
    }

    private void evaluate(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
