/*
 * Plain mutable box for one value, letting a final reference carry a replaceable value; reads and
 * writes are unsynchronized.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class Holder<T> {

    private T value;

    public Holder(T value) {
        this.value = value;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
