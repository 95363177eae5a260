/*
 * Receives a log message together with its numeric priority.
 */
package com.zennetec.analytics;

public interface LogSink
{
    void log( int priority, String message );
}
//======================================================================
