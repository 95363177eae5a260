package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> Input parameter to the accept method.
 */
public interface Consumer<T> {

  /**
   * @param t The input parameter.
   */
  void accept(T t);
}
