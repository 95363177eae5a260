package com.zennetec.sdk.rest.bodies;

import d6.c;

import java.util.Date;

/**
 * The constructor sets only device and app fields; location is set separately through setLocation.
 */
public class MobileDeviceInfoRequest {
    @c("app_build_number")
    String appBuildNumber;
    @c("app_id")
    String appId;
    @c("app_version")
    String appVersion;
    @c("calendar_auth_status")
    MobileDeviceAuthStatus calendarAuthStatus;
    @c("camera_auth_status")
    MobileDeviceAuthStatus cameraAuthStatus;
    @c("contacts_auth_status")
    MobileDeviceAuthStatus contactsAuthStatus;
    @c("device_id")
    String deviceId;
    @c("device_model")
    String deviceModel;
    @c("device_name")
    String deviceName;
    @c("facebook_auth_status")
    MobileDeviceAuthStatus facebookAuthStatus;
    @c("health_auth_status")
    MobileDeviceAuthStatus healthAuthStatus;
    @c("home_kit_auth_status")
    MobileDeviceAuthStatus homeKitAuthStatus;
    @c("location_auth_status")
    MobileDeviceAuthStatus locationAuthStatus;
    @c("location_lat")
    Double locationLatitiude;
    @c("location_long")
    Double locationLongitude;
    @c("location_timestamp")
    Long locationTimestamp;
    @c("microphone_auth_status")
    MobileDeviceAuthStatus microphoneAuthStatus;
    @c("motion_activity_auth_status")
    MobileDeviceAuthStatus motionActivityAuthStatus;
    @c("notification_auth_status")
    MobileDeviceAuthStatus notificationAuthStatus;
    @c("photos_auth_status")
    MobileDeviceAuthStatus photosAuthStatus;
    @c("reminder_auth_status")
    MobileDeviceAuthStatus reminderAuthStatus;
    /**
     * Fixed to "Android" for every instance; the constructor does not take it.
     */
    @c("system_name")
    String systemName = "Android";
    @c("system_version")
    String systemVersion;
    @c("twitter_auth_status")
    MobileDeviceAuthStatus twitterAuthStatus;
    @c("locale")
    String locale;
    String language;
    String timezone;

    public MobileDeviceInfoRequest(String systemVersion, String deviceName, String deviceModel, String deviceId, String appVersion, String appId, String appBuildNumber, String locale, String language, String timezone) {
        this.systemVersion = systemVersion;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.appId = appId;
        this.appBuildNumber = appBuildNumber;
        this.locale = locale;
        this.language = language;
        this.timezone = timezone;
    }

    /**
     * The timestamp is milliseconds since the epoch from Date.getTime(); a date one second past
     * the epoch gives 1000. A null date clears it, while null latitude or longitude are stored as
     * given.
     */
    public void setLocation(Double latitude, Double longitude, Date date) {
        this.locationLatitiude = latitude;
        this.locationLongitude = longitude;
        if (date != null) {
            this.locationTimestamp = date.getTime();
        } else {
            this.locationTimestamp = null;
        }
    }

    public enum MobileDeviceAuthStatus {
        @c("Authorized") AUTHORIZED,
        @c("Denied") DENIED,
        @c("AuthorizedAlways") AUTHORIZED_ALWAYS,
        @c("NotDetermined") NOT_DETERMINED
    }
}
