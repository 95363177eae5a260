package com.zennetec.analytics.internal.utils;

import android.view.View;

/**
 * Groups of view classes that the hit tester recognises, e.g. buttons or list containers.
 */
public enum ViewType {
    BUTTON,
    CLICKABLE,
    ACTION,
    SCROLL_CONTAINER,
    INPUT_BUTTON,
    INPUT,
    LIST_CONTAINER,
    CONTROL,
    TAGGED,
    ANIMATED,
    STATEFUL,
    IMAGE,
    IMAGE_GROUP,
    IMAGE_CONTAINER,
    ICON,
    LABELED,
    MENU_ITEM;

    /**
     * Matches a view beyond the classes registered for the group; views are matched by the
     * registered classes only.
     */
    boolean accepts(View view) {
        return false;
    }
}
