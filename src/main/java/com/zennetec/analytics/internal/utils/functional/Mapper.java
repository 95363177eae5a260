package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> Return type of apply() method.
 * @param <P> Type of the parameter of {@link #apply(Object)}
 */
public interface Mapper<T, P> {
  T apply(P parameter);
}
