/*
 * Tab of kind SCREEN that adds the redirection to open and whether the screen works offline.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * A tab showing the screen a redirection leads to.
 */
public class ScreenTabModel extends TabModel {

    @SerializedName("Redirection")
    private Redirection redirection;

    /**
     * A primitive, so a missing OfflineSupported reads as false.
     */
    @SerializedName("OfflineSupported")
    private boolean offlineSupported;

    public Redirection getRedirection() {
        return redirection;
    }

    public boolean isOfflineSupported() {
        return offlineSupported;
    }
}
