/*
 * Callback that takes a single String value.
 */
package app.globalsearch;

public interface StringConsumer {
  void accept(String value);
}
