/*
 * Gson request body nesting one channel object with its sys_id and active flag, both set once in
 * the constructor. For example, sysId s1 and true serialize as a channel with active true and
 * sys_id s1.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class PostNotificationSettingsUpdateBody {
    @SerializedName("channel")
    NotificationSettingsChannelUpdateBody channelUpdateBody;

    public PostNotificationSettingsUpdateBody(String sysId, boolean isActive) {
        this.channelUpdateBody = new NotificationSettingsChannelUpdateBody(sysId, isActive);
    }

    private class NotificationSettingsChannelUpdateBody {
        @SerializedName("active")
        boolean isActive;
        @SerializedName("sys_id")
        String sysId;

        public NotificationSettingsChannelUpdateBody(String sysId, boolean isActive) {
            this.sysId = sysId;
            this.isActive = isActive;
        }
    }
}
