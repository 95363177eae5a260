package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> Input parameter to the accept method.
 * @param <E> Type of the throwable.
 */
public interface ThrowingConsumer<T, E extends Throwable> {

  /**
   * @param t The input parameter.
   * @throws E Throwable that could be thrown accepting t.
   */
  void accept(T t) throws E;
}
