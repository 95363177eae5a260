/*
 * Builds the JSON body for a user's analytics tracking consent, sending the flag as "Y" or "N" and
 * the consent time as an ISO 8601 string in UTC.
 */
package com.zennetec.sdk.rest.bodies;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class UpdateUserConsentBody {
    @SerializedName("user_consent")
    private String analyticsTrackingUserConsent;
    @SerializedName("consent_date")
    private String userConsentDate;

    public UpdateUserConsentBody(boolean analyticsTrackingUserConsent, Long userConsentDate) {
        this.analyticsTrackingUserConsent = analyticsTrackingUserConsent?"Y":"N";
        this.userConsentDate = getIso8601Date(userConsentDate);
    }

    /**
     * Formats epoch milliseconds in UTC with a literal Z, so 0 gives "1970-01-01T00:00:00.000Z"
     * and null gives null; each call creates its own SimpleDateFormat, which is not thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    public final String getIso8601Date(Long timeStamp){
        return timeStamp == null ? null
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"){{setTimeZone(TimeZone.getTimeZone("UTC"));}}.format(timeStamp);
    }
}
