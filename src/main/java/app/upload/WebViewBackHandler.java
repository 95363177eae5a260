/*
 * Ends a web flow by notifying the completion listener first, then closing the host screen: a
 * WebViewActivity is finished outright, and any other activity gets a back press.
 */
package app.upload;

import androidx.fragment.app.FragmentActivity;

import app.callback.CompletionListener;

import com.zennetec.mobilesky.ui.WebViewActivity;

//Handles the default back behavior when a web flow ends
public class WebViewBackHandler implements CabrilloWebViewFragment.FlowListener {

    private final CompletionListener completionListener;

    public WebViewBackHandler(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void onFlowEnded(CabrilloWebViewFragment cabrilloWebViewFragment, String s, boolean b) {
        completionListener.onComplete();

        // A detached fragment returns null here, in which case only the listener is notified.
        FragmentActivity activity = cabrilloWebViewFragment.getActivity();
        if (activity instanceof WebViewActivity) {
            activity.finish();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
