/*
 * Callback that receives one CustomLocation as its result.
 */
package app.viewmodel;

public interface ResultListener {
  void onResult(CustomLocation customLocation);
}
