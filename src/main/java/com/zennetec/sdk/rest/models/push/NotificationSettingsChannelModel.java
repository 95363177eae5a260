/*
 * Holds one channel as Gson reads it from the server's JSON; active and readOnly are false when
 * the server leaves them out.
 */
package com.zennetec.sdk.rest.models.push;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification channel and whether the user may change it.
 */
public class NotificationSettingsChannelModel {

    /**
     * Identifies the channel; null when not sent.
     */
    @SerializedName("SysId")
    private String sysId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Active")
    private boolean active;

    @SerializedName("ReadOnly")
    private boolean readOnly;

    public String getSysId() {
        return sysId;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
