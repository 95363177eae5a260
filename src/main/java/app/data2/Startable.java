/*
 * A single start hook that takes no arguments and returns nothing.
 */
package app.data2;

public interface Startable {
  void start();
}
