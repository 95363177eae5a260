/*
 * Lets callers register SNAnalyticsListener instances through one method.
 */
package com.zennetec.analytics;

public interface ListenerRegistry
{
    void addListener( SNAnalyticsListener listener );
}
