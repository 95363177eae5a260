package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The type View tracker.
 *  Keeps the included and excluded views and collects the screen bounds of the views that must be hidden.
 */
final class ViewTracker {

    private static final String EMPTY_SUFFIX = "";
    private static final String EMPTY_TAG = "";
    private static ViewTracker instance;

    private final HashMap<View, HashMap<WeakReference<View>, Rect>> viewBounds;
    List<WeakReference<View>> excludedViews;
    List<WeakReference<View>> includedViews;
    private ViewRefSnapshot viewFilter;

    private ViewTracker() {
        viewBounds = new HashMap<>();
        excludedViews = new ArrayList<>();
        includedViews = new ArrayList<>();
        viewFilter = new ViewRefSnapshot(this);
    }

    /** Removes the View match on list
     * @param target the View to be tested
     * @param list the List of View which contains matching registers
     * @param targetId the id of the View*/
    private void removeMatching(final List<WeakReference<View>> list, final View target,
                                final Integer targetId) {
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                final WeakReference<View> ref = list.get(i);
                final View view = ref.get();
                if (view == null) {
                    list.remove(i);
                    continue;
                }

                if ((targetId == null && view.equals(target)) || (targetId != null && view.getId() == targetId)) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Detects if the View is sensitive
     * @param view the View to be tested.
     * @return true if the View is sensitive and must be hidden.
     */
    private boolean isExcluded(final View view) {
        for (int i = 0; i < viewFilter.overlayRefs.size(); i++) {
            if (view.equals(viewFilter.overlayRefs.get(i).get())) {
                if (Logger.isLoggable(Logger.LEVEL_VERBOSE)) {
                    Logger.logFormatted(Logger.LEVEL_VERBOSE, OfflineConfigManager.decodeString(""),
                            ViewHitTester.describeView(view));
                }
                return false;
            }
        }

        if (OfflineController.getInstance().isCrashReporting() && view instanceof EditText) {
            EditText et = (EditText) view;
            // text, visible text, number and web text password input types
            if (hasFlag(et.getInputType(), 129)
                    || hasFlag(et.getInputType(), 145)
                    || hasFlag(et.getInputType(), 18)
                    || hasFlag(et.getInputType(), 225)) {
                if (Logger.isLoggable(Logger.LEVEL_VERBOSE)) {
                    Logger.logFormatted(Logger.LEVEL_VERBOSE, Observable.decode(""),
                            ViewHitTester.describeView(view));
                }
                return true;
            }
        }

        if (OfflineController.getInstance().isTrackClicks() && view instanceof EditText) {
            if (Logger.isLoggable(Logger.LEVEL_VERBOSE)) {
                Logger.logFormatted(Logger.LEVEL_VERBOSE, OfflineConfigManager.decodeString(""),
                        ViewHitTester.describeView(view));
            }

            return true;
        }

        final List<Object> ignoredSections = OfflineController.getInstance()
                .getSection(EMPTY_SUFFIX);

        if (ignoredSections != null && !ignoredSections.isEmpty()) {
            for (int i = 0; i < ignoredSections.size(); i++) {
                final Object sectionTarget = ignoredSections.get(i);
                if (sectionTarget instanceof Class<?>) {
                    final Class<?> sectionClass = (Class<?>) sectionTarget;
                    if (sectionClass.isInstance(view)) {
                        if (Logger.isLoggable(Logger.LEVEL_VERBOSE)) {
                            Logger.logFormatted(Logger.LEVEL_VERBOSE, Observable.decode(""), sectionClass.getName(),
                                    ViewHitTester.describeView(view));
                        }
                        return true;
                    }
                }
            }
        }

        for (int i = 0; i < viewFilter.viewRefs.size(); i++) {
            if (view.equals(viewFilter.viewRefs.get(i).get())) {
                if (Logger.isLoggable(Logger.LEVEL_VERBOSE)) {
                    Logger.logFormatted(Logger.LEVEL_VERBOSE, OfflineConfigManager.decodeString(""),
                            ViewHitTester.describeView(view));
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Remove the Views matched by the Id on supplied list.
     * @param list the list of View
     * @param targetId the Id of the Views.
     */
    private void removeById(final List<WeakReference<View>> list, final int targetId) {
        removeMatching(list, null, targetId);
    }

    private boolean hasFlag(final int deviceInputType, final int inputType) {
        return (deviceInputType & inputType) == inputType;
    }

    /** Adds the View to the supplied List
     * @param list the list to put the View
     * @param target the View itself
     */
    private void addUnique(final List<WeakReference<View>> list, final View target) {
        synchronized (list) {
            for (WeakReference<View> ref : list) {
                final View view = ref.get();
                if (view != null && view.equals(target)) {
                    return;
                }
            }
            list.add(new WeakReference<>(target));
        }
    }

    /** Add to Hashmap the specified View
     * @param mutable the View the bounds are grouped under
     * @param target the View to be used as child
     * @param bounds the rectangle that represents the Views bounds on the screen
     */
    private void putBounds(final View mutable, final View target, final Rect bounds) {
        synchronized (viewBounds) {
            if (!viewBounds.containsKey(mutable)) {
                viewBounds.put(mutable, new HashMap<WeakReference<View>, Rect>());
            }

            viewBounds.get(mutable).put(target != null ? new WeakReference<>(target) : null, bounds);
        }
    }

    /**
     * This method removes the specified View from the supplied list
     * @param list the list containing the View to be removed
     * @param target the View to be  excluded
     */
    private void removeView(final List<WeakReference<View>> list, final View target) {
        removeMatching(list, target, null);
    }

    /**
     * Gets the view tracker singleton object.
     *
     * @return the view tracker singleton object.
     */
    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    /**
     * If the view is occluded by the window
     * @param target the View to be Tested
     * @param occludingWindow the Window
     * @return true if the view is hidden by the occluding Window
     */
    private boolean isOccluded(final View target, final List<View> occludingWindow) {
        if (OfflineController.getInstance().isPersistQueue()) {
            return false;
        }

        for (int windowIndex = occludingWindow.size() - 1; windowIndex >= 0; windowIndex--) {
            final View viewOccluding = occludingWindow.get(windowIndex);

            if (target.getRootView() == viewOccluding) {
                break;
            }

            if (ViewHitTester.getVisibleScreenRect(viewOccluding).contains(ViewHitTester.getVisibleScreenRect(target))) {
                return true;
            }
        }

        return false;
    }

    /** Collects the bounds of the sensitive Views that are visible on the screen
     * @param maybeTracked the View to be tested
     * @param occludingWindow the Window
     * @param parent the View under which the collected bounds are stored
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void collectVisible(final View maybeTracked, final List<View> occludingWindow,
                                final View parent) {
        if (maybeTracked instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) maybeTracked;
            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                collectVisible(container.getChildAt(childIndex), occludingWindow, parent);
            }
        }
        if (isExcluded(maybeTracked) && maybeTracked.isShown()) {
            if (maybeTracked.getAlpha() <= .0f) {
                return;
            }

            if (OfflineController.getInstance().isBypassSampling()
                    || (ViewHitTester.hasHitCorner(maybeTracked) && !isOccluded(maybeTracked,
                    occludingWindow))) {
                putBounds(parent, maybeTracked, ViewHitTester.getVisibleScreenRect(maybeTracked));
            }
        }
    }

    /**
     * Include the View on the pipeline.
     * @param view the View to be included
     */
    void includeView(final View view) {
        removeView(excludedViews, view);
        addUnique(includedViews, view);
    }

    /**
     * Gets the View Bounds
     * @return the Hashmap with the Views Bounds
     */
    HashMap<View, HashMap<WeakReference<View>, Rect>> getViewBounds() {
        return viewBounds;
    }

    /**
     * Excludes the Views from the included pipeline.
     * @param view the view to be excluded
     */
    void excludeView(final View view) {
        removeView(includedViews, view);
        addUnique(excludedViews, view);
    }

    /**
     * Clear the screen bounds that represents the position of the Views
     */
    void clear() {
        synchronized (viewBounds) {
            viewBounds.clear();
        }
    }
}
