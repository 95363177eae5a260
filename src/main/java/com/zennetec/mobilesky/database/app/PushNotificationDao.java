package com.zennetec.mobilesky.database.app;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

/**
 * Stored push notifications (table Notification). Every method but getBadgeCountLiveData runs on
 * the calling thread.
 */
public abstract class PushNotificationDao {

    public abstract List<PushNotificationEntity> getAllPushNotifications();

    /**
     * The number of unread notifications, read again whenever the table changes.
     */
    public abstract LiveData<Integer> getBadgeCountLiveData();

    /**
     * A notification stored again under the same mobileRequestId replaces the old row.
     */
    public abstract void insert(PushNotificationEntity notification);

    public abstract void insertAll(List<PushNotificationEntity> notifications);

    public abstract void deleteByRequestIds(List<String> requestIds);

    /**
     * Deletes the notification stored under that mobileRequestId.
     */
    public void delete(String requestId) {
        deleteByRequestIds(Collections.singletonList(requestId));
    }

    public abstract void deleteAll();
}
