/*
 * Callback that receives a single boolean state through onConnectivityChanged.
 */
package app.data2;

public interface StateListener {
    void onConnectivityChanged(boolean state);
}
