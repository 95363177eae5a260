package com.zennetec.analytics.internal.utils;

/**
 * Simple interface for a "unit of work", having no params and no return value.
 */
public interface Task {
    
    /**
     * Perform unit of work.
     */
    void run();
}
