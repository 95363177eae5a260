/*
 * Callback pair that receives an Activity on attach and gives it up on detach.
 */
package app.activity;

import android.app.Activity;

public interface ActivityAttachListener {
    void attachActivity(Activity activity);

    void detachActivity(Activity activity);
}
