package com.zennetec.mobilesky.database.app;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The applications the user marked as favorites (table FavoriteApplication).
 */
public abstract class FavoriteApplicationDao {

    public abstract LiveData<List<MapListItem>> observeAll();

    /**
     * Stores whether the application is selected, adding its row when there is none yet.
     */
    public abstract void updateStatus(String id, boolean selected);
}
