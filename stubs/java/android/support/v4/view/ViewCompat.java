// Stand-in for the old support library's ViewCompat (android.support, not in this build), for the
// swipe rows' com.daimajia.swipe.SwipeLayout: only the members it calls, handing on to AndroidX.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }

    public static int getLayoutDirection(View view) {
        return androidx.core.view.ViewCompat.getLayoutDirection(view);
    }
}
