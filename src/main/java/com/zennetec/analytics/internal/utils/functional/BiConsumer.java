package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T1> The first parameter of the {@link #accept(Object, Object)} method.
 * @param <T2> The second parameter of the {@link #accept(Object, Object)} method.
 */
public interface BiConsumer<T1, T2> {
  void accept(T1 parameter1, T2 parameter2);
}
