// Stand-in for the old support library's GravityCompat (android.support, not in this build), for
// the swipe rows' com.daimajia.swipe.SwipeLayout: only the member it calls, handing on to AndroidX.
package android.support.v4.view;

public class GravityCompat {

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return androidx.core.view.GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
