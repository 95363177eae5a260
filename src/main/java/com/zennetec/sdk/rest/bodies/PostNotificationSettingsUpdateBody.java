package com.zennetec.sdk.rest.bodies;

import d6.c;

public class PostNotificationSettingsUpdateBody {
    @c("channel")
    NotificationSettingsChannelUpdateBody channelUpdateBody;

    public PostNotificationSettingsUpdateBody(String sysId, boolean isActive) {
        this.channelUpdateBody = new NotificationSettingsChannelUpdateBody(sysId, isActive);
    }

    private class NotificationSettingsChannelUpdateBody {
        @c("active")
        boolean isActive;
        @c("sys_id")
        String sysId;

        public NotificationSettingsChannelUpdateBody(String sysId, boolean isActive) {
            this.sysId = sysId;
            this.isActive = isActive;
        }
    }
}
