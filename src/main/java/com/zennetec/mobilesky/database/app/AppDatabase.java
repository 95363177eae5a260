package com.zennetec.mobilesky.database.app;

import androidx.room.RoomDatabase;

/**
 * The app database ("app-db"): the push notifications received and the applications marked as
 * favorites. Room generates the implementation.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract PushNotificationDao getPushNotificationDao();

    public abstract FavoriteApplicationDao favoriteApplicationDao();
}
