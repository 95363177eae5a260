/*
 * Lets an attached activity rotate freely with the sensor, including reverse orientations, and
 * puts it back to portrait when detached.
 */
package app.activity

import android.app.Activity
import android.content.pm.ActivityInfo

class ActivityOrientationController : ActivityAttachListener {
    override fun attachActivity(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun detachActivity(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
