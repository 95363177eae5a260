/*
 * A single-method test on one input, usable as a lambda.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface Predicate<T> {
    boolean test(T input);
}
