/*
 * Holds copies of a ViewTracker's two view reference lists and refreshes them from the tracker
 * each time snapshot is called.
 */
package com.zennetec.analytics.internal.utils;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class ViewRefSnapshot {

    final ViewTracker tracker;
    List<WeakReference<View>> overlayRefs;
    List<WeakReference<View>> viewRefs;

    ViewRefSnapshot(ViewTracker tracker) {
        this.tracker = tracker;
        this.viewRefs = new ArrayList<>();
        this.overlayRefs = new ArrayList<>();
    }

    private void copyRefs(List<WeakReference<View>> source, List<WeakReference<View>> target) {
        // The target lists are reused and cleared, so each snapshot replaces the previous
        // contents; the same WeakReference objects are added, not new ones.
        target.clear();
        for (int i = 0; i < source.size(); ++i) {
            target.add(source.get(i));
        }
    }

    void snapshot() {
        // excludedViews goes into viewRefs and includedViews into overlayRefs.
        copyRefs(tracker.excludedViews, viewRefs);
        copyRefs(tracker.includedViews, overlayRefs);
    }
}
