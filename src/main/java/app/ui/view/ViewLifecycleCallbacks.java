/*
 * Callback pair a listener implements to hear when a view is attached or detached.
 */
package app.ui.view;

import android.view.View;

public interface ViewLifecycleCallbacks {

    void onViewAttached(View view);

    void onViewDetached(View view);
}
