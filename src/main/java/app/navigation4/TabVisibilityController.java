/*
 * Publishes tab Visibility as LiveData and receives TabEvent notifications.
 */
package app.navigation4;

import androidx.lifecycle.LiveData;

public interface TabVisibilityController {
    LiveData<Visibility> getVisibilityLiveData();

    void onEvent(TabEvent tabEvent);
}
