package com.zennetec.analytics.internal.configs;

/**
 * How fragments are detected as screens; the configuration gives the ordinal.
 */
public enum ConfigMode {
    /** Fragments are not reported as screens. */
    DISABLED,
    /** A fragment is reported when it resumes. */
    ON_RESUME,
    /** A fragment is reported when the fragment API says it is visible. */
    FRAGMENT_API,
    /** A fragment is reported when its view is shown. */
    VIEW_STATE
}
