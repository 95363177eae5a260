/*
 * Callback for network connect and disconnect; both get a Timer, and disconnect also gets an
 * activity.
 */
package app.data2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

public interface NetworkListener{

    /**
     * On Network connected
     */
    void onNetworkConnected(Timer timer);

    void onNetworkDisconnected(Timer timer, AppCompatActivity appCompatActivity);
}
