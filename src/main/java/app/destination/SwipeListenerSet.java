package app.destination;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * The swipe rows of one list that are open. When a row starts to open, every other open row of the
 * set is closed, so at most one row shows its actions.
 */
public class SwipeListenerSet {

    private final Set<SwipeLayout> openLayouts = new HashSet<>();

    void closeOthers(SwipeLayout layout) {
        for (SwipeLayout open : new HashSet<>(openLayouts)) {
            if (open != layout) {
                open.close();
            }
        }
    }

    void onOpened(SwipeLayout layout) {
        openLayouts.add(layout);
    }

    void onClosed(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    /**
     * Keeps the set up to date for one row.
     */
    public static class Listener implements SwipeLayout.SwipeListener {

        private final SwipeListenerSet set;

        public Listener(SwipeListenerSet set) {
            this.set = set;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            set.closeOthers(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            set.onOpened(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            set.onClosed(layout);
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }

    /**
     * Like Listener, and shows the leading or trailing shadow view of the row while the row is
     * moved to that side.
     */
    public static class ShadowListener extends Listener {

        private final int leadingShadowId;
        private final int trailingShadowId;

        public ShadowListener(SwipeListenerSet set, int leadingShadowId, int trailingShadowId) {
            super(set);
            this.leadingShadowId = leadingShadowId;
            this.trailingShadowId = trailingShadowId;
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            showShadow(layout, leadingShadowId, leftOffset > 0);
            showShadow(layout, trailingShadowId, leftOffset < 0);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            super.onClose(layout);
            showShadow(layout, leadingShadowId, false);
            showShadow(layout, trailingShadowId, false);
        }

        private static void showShadow(SwipeLayout layout, int id, boolean visible) {
            View shadow = layout.findViewById(id);
            if (shadow != null) {
                shadow.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
