/*
 * Room database whose data access goes through a BlobStorage DAO.
 */
package com.zennetec.mobilesky.utils;

import androidx.room.RoomDatabase;

public abstract class BlobDatabase extends RoomDatabase {
    public abstract BlobStorage getDao();
}
