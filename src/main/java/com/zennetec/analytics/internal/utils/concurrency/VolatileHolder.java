/*
 * Mutable box; the volatile field makes each write visible to reads on other threads, but it
 * offers no compare-and-set.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class VolatileHolder<T> {
    private volatile T value;

    public VolatileHolder(T value) {
        this.value = value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
