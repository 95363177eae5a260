/*
 * Ranks debug log entries from Verbose (0) up to Warning (3); getValue returns that fixed number.
 */
package com.zennetec.analytics;

/**
 * Level of a debug log entry.
 */
public enum SNAnalyticsLogLevel
{
    Verbose( 0 ),
    Debug( 1 ),
    Info( 2 ),
    Warning( 3 );

    private final int value;

    SNAnalyticsLogLevel( int value )
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
