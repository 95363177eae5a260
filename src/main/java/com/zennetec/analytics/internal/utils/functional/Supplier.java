package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> Return type of the supplied value.
 */
public interface Supplier<T> {
  T get();
}
