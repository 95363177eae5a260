/*
 * Holds the included toolbar binding and the web view of a web page layout for subclasses that map
 * them; it declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.WebView;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ToolbarSimpleBinding toolbarInclude;
    public final WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, ToolbarSimpleBinding toolbarInclude, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.webView = webView;
    }

}
