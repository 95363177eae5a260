package com.zennetec.mobilesky.database.environtments;

import androidx.room.RoomDatabase;

import environments.db.EnvironmentsDao;
import location.db.LocationDao;

/**
 * The environments database ("environment-db"): the instances the user added and the recorded
 * device locations. Room generates the implementation.
 */
public abstract class EnvironmentsDatabase extends RoomDatabase {
    public abstract EnvironmentsDao getEnvironmentsDao();

    public abstract LocationDao getLocationDao();
}
