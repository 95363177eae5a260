/*
 * Gson request body carrying a single enable_notifications boolean, set in the constructor and
 * changeable through the setter before serialization.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public final class NotificationSettingsUpdateAllRequest {
    @SerializedName("enable_notifications")
    private boolean enableNotifications;

    public NotificationSettingsUpdateAllRequest(boolean enableNotifications) {
        this.enableNotifications = enableNotifications;
    }

    public final boolean getEnableNotifications() {
        return this.enableNotifications;
    }

    public final void setEnableNotifications(boolean enableNotifications) {
        this.enableNotifications = enableNotifications;
    }
}
