package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> Return type of apply() method.
 * @param <P1> Type of the first parameter of {@link #apply(Object, Object)}
 * @param <P2> Type of the second parameter of {@link #apply(Object, Object)}
 */
public interface BiFunction<T, P1, P2> {
  T apply(P1 parameter1, P2 parameter2);
}
