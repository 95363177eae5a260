// Test shadow of the device's WebView (part of the host; Robolectric's runs no JavaScript): the
// page's script runs in Mozilla Rhino, one scope per WebView. evaluateJavascript hands its callback
// the result as JSON text on the main thread ("null" for none or an error), as the WebView does;
// loadUrl("javascript:...") runs the script; the objects added with addJavascriptInterface are
// globals under their names.
package app.inputs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class RhinoWebView extends ShadowWebView {

    private ScriptableObject scope;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        Context cx = enter();
        try {
            ScriptableObject.putProperty(scope, name, Context.javaToJS(object, scope));
        } finally {
            Context.exit();
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String result = run(script);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
        }
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
        }
    }

    /** Runs the script in this WebView's scope; its value as JSON text, "null" when it has none or fails. */
    private String run(String script) {
        Context cx = enter();
        try {
            Object value = cx.evaluateString(scope, script, "page", 1, null);
            Object json = value == null || value instanceof Undefined ? null : NativeJSON.stringify(cx, scope, value, null, null);
            return json instanceof String ? (String) json : "null";
        } catch (RhinoException e) {
            System.err.println("page script: " + e.details() + "\n" + e.getScriptStackTrace());
            return "null";
        } finally {
            Context.exit();
        }
    }

    private Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        if (scope == null) {
            scope = cx.initStandardObjects();
        }
        return cx;
    }
}
