package com.zennetec.analytics.internal.utils;

import android.view.View;

/**
 * The interface View matcher.
 */
interface ViewMatcher  {

    /**
     * Checks whether the view matches.
     * @param view the view
     * @return the boolean
     */
    boolean matches(final View view);
}
