/*
 * Start and stop hooks, called with no arguments and returning nothing.
 */
package app.viewmodel;

public interface LifecycleCallbacks {
  void onStart();
  void onStop();
}
