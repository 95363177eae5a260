package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <P> Type of the parameter of {@link #apply(Object)}
 * @param <R> Return type of apply() method.
 */
public interface Converter<P, R> {

  /**
   * @param p Parameter of the method
   * @return The result of the conversion.
   */
  R apply(P p);
}
