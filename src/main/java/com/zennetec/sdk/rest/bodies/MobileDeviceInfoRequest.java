/*
 * Gson request body describing the device and app: identifiers, versions, locale data, an optional
 * last location and per-permission authorization statuses. The constructor fills the identity
 * fields, and setLocation fills the three location fields. The status fields are package-private
 * with no setter in this class, so they start null.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MobileDeviceInfoRequest {
    @SerializedName("app_build_number")
    String appBuildNumber;
    @SerializedName("app_id")
    String appId;
    @SerializedName("app_version")
    String appVersion;
    @SerializedName("calendar_auth_status")
    MobileDeviceAuthStatus calendarAuthStatus;
    @SerializedName("camera_auth_status")
    MobileDeviceAuthStatus cameraAuthStatus;
    @SerializedName("contacts_auth_status")
    MobileDeviceAuthStatus contactsAuthStatus;
    @SerializedName("device_id")
    String deviceId;
    @SerializedName("device_model")
    String deviceModel;
    @SerializedName("device_name")
    String deviceName;
    @SerializedName("facebook_auth_status")
    MobileDeviceAuthStatus facebookAuthStatus;
    @SerializedName("health_auth_status")
    MobileDeviceAuthStatus healthAuthStatus;
    @SerializedName("home_kit_auth_status")
    MobileDeviceAuthStatus homeKitAuthStatus;
    @SerializedName("location_auth_status")
    MobileDeviceAuthStatus locationAuthStatus;
    @SerializedName("location_lat")
    Double locationLatitiude;
    @SerializedName("location_long")
    Double locationLongitude;
    /**
     * Epoch milliseconds from Date.getTime, or null when setLocation got no date.
     */
    @SerializedName("location_timestamp")
    Long locationTimestamp;
    @SerializedName("microphone_auth_status")
    MobileDeviceAuthStatus microphoneAuthStatus;
    @SerializedName("motion_activity_auth_status")
    MobileDeviceAuthStatus motionActivityAuthStatus;
    @SerializedName("notification_auth_status")
    MobileDeviceAuthStatus notificationAuthStatus;
    @SerializedName("photos_auth_status")
    MobileDeviceAuthStatus photosAuthStatus;
    @SerializedName("reminder_auth_status")
    MobileDeviceAuthStatus reminderAuthStatus;
    /**
     * Fixed to Android; the constructor never sets it.
     */
    @SerializedName("system_name")
    String systemName = "Android";
    @SerializedName("system_version")
    String systemVersion;
    @SerializedName("twitter_auth_status")
    MobileDeviceAuthStatus twitterAuthStatus;
    @SerializedName("locale")
    String locale;
    /**
     * Has no SerializedName, so Gson uses the Java field names language and timezone as JSON keys.
     */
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
     * Takes boxed Doubles so a missing coordinate stays null and Gson leaves it out by default.
     * For example, a Date 1000 ms after the epoch gives a locationTimestamp of 1000.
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

    /**
     * Each constant serializes to the string in its SerializedName, so AUTHORIZED_ALWAYS becomes
     * AuthorizedAlways. Gson maps the same strings back when reading.
     */
    public enum MobileDeviceAuthStatus {
        @SerializedName("Authorized") AUTHORIZED,
        @SerializedName("Denied") DENIED,
        @SerializedName("AuthorizedAlways") AUTHORIZED_ALWAYS,
        @SerializedName("NotDetermined") NOT_DETERMINED
    }
}
