package com.zennetec.analytics;

/**
 * How much the user consented to be tracked; stored by ordinal.
 */
public enum SNAnalyticsTrackingLevel
{
    Disabled,
    Basic,
    Full
}
