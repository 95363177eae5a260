package com.zennetec.analytics.internal.utils.functional;

/**
 * An interface allowing the java 8 syntax with Lambda expression.
 *
 * @param <T> The type of the Throwable event the run could throw.
 */
public interface ThrowingRunnable<T extends Throwable> {

  /**
   * Method to be invoked.
   *
   * @throws T The throwable to be caught or thrown.
   */
  void run() throws T;
}
