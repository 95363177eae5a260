package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.data2.ClientSession;
import app.device.GeolocationSettings;
import dagger.Lazy;
import javax.inject.Provider;

/**
 * Manages and sends analytics event data.
 */
public class EventTracker {

    /**
     * Each string is the value sent as the "launch_trigger" attribute through toString, so
     * changing a string changes the recorded data while renaming a constant does not.
     */
    public enum LaunchTrigger {
        USER("user"),
        PUSH_NOTIFICATION("push_notification"),
        LINK("link");
        private final String value;
        LaunchTrigger(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Same pattern: toString supplies the "session_ended_reason" attribute value.
     */
    public enum SessionEndReason {
        APP_BACKGROUNDED("app_backgrounded"),
        USER_LOGOUT("user_logout");
        private final String value;
        SessionEndReason(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum LoginEvent {
        INTUNE("user_login_intune"),
        BLACKBERRY("user_login_blackberry"),
        NOMAM("user_login");

        /**
         * Used verbatim as the event name by logLogin, not as an attribute.
         */
        String eventString;
        LoginEvent(String eventString) {
            this.eventString = eventString;
        }
    }

    private final Provider<AnalyticsEventTracker> sinkProvider;
    private final Resources resources;
    private final Lazy<UserRepository> userProvider;
    private final GeolocationSettings deviceInfo;
    private final AnalyticsPrefs firstLaunchStore;
    private final ClientSession connectivity;
    private final SearchAnalyticsTracker recordSink;
    private final Provider<AuthenticationManager> authProvider;
    private final AnalyticsTracker analyticsManager;

    /**
     * Stays null until setAppId is called. While it is null, newEventBuilder returns null and
     * every event from this tracker is dropped, not held back.
     */
    private String appId; // unique application ID
    /**
     * Created by the first event of an internal user and cleared by logSessionEnd, so one id
     * covers every event between two session ends.
     */
    private String sessionId;

    public EventTracker(final Provider<AnalyticsEventTracker> sinkProvider,
                 final Resources resources,
                 final Lazy<UserRepository> userProvider,
                 final GeolocationSettings deviceInfo,
                 final AnalyticsPrefs firstLaunchStore,
                 final ClientSession connectivity,
                 final SearchAnalyticsTracker recordSink,
                 final Provider<AuthenticationManager> authProvider,
                 AnalyticsTracker analyticsManager) {
        this.sinkProvider = sinkProvider;
        this.resources = resources;
        this.userProvider = userProvider;
        this.deviceInfo = deviceInfo;
        this.firstLaunchStore = firstLaunchStore;
        this.connectivity = connectivity;
        this.recordSink = recordSink;
        this.authProvider = authProvider;
        this.analyticsManager = analyticsManager;
    }

    /**
     * The app id is matched ignoring case, the event name exactly.
     */
    private void addDeviceType(String appId, String event, AnalyticsEventTracker.EventBuilder b) {
        // "open_applet" events of the mobile.android.support.user.event app id get no device type.
        // Otherwise we always add "device_type".
        boolean skipDeviceType = appId.equalsIgnoreCase("mobile.android.support.user.event") && event.equals("open_applet");
        if (skipDeviceType){
            return;
        }

        b.addAttribute("device_type", deviceType());
    }

    /**
     * Sends an event without attributes.
     * @param event The name of the event being recorded
     */
    private void sendEvent(String event) {

        sendEventWithParams(event, null);
    }
    /**
     * A method used for creating event instances with the passed event name and the prebuilt parameters.
     * @param event The name of the event being recorded
     * @param params The parameters added to the event instance
     */
    @SuppressLint("CheckResult")
    private void sendEventWithParams(String event, List<Pair<String, String>> params) {
        AnalyticsEventTracker.EventBuilder builder = newEventBuilder(event);

        // Null when there is no sink or no app id yet; the params are then discarded.
        if (builder == null) {
            return;
        }

        if (params != null) {
            for (Pair<String, String> pair : params) {
                // Pairs with a null key or value are skipped, so a null appName sends open_app
                // without "app_name" rather than failing.
                if (pair.first != null && pair.second != null) {
                    builder.addAttribute(pair.first, pair.second);
                }
            }
        }

        builder.submit();
    }

    @Nullable
    private AnalyticsEventTracker.EventBuilder newEventBuilder(String event) {
        AnalyticsEventTracker tracker = sinkProvider.get();
        if (tracker == null) {
            return null;
        }

        if (appId == null ) {
            return null;
        }

        // Every event carries device_name, os_version as "Android " plus the OS version, and
        // offline_mode, which is "yes" exactly when connectivity.isLoggedIn() returns true.
        AnalyticsEventTracker.EventBuilder builder = tracker.newEvent(appId, event);

        // Attributes added to every event
        builder.addAttribute("device_name", deviceInfo.getDeviceName())
                .addAttribute("os_version", "Android " + deviceInfo.getOsVersion())
                .addAttribute("offline_mode", connectivity.isLoggedIn()? "yes" : "no");

        addDeviceType(appId, event, builder);

        // External users get neither user_sysid nor session_id, and never cause a session id to be
        // created. A missing user repository counts as internal, and the sys id then reads "NA".
        if (!isExternalUser()){
            builder.addAttribute("user_sysid", getUserSysId());
            if(sessionId == null) {
                sessionId = newSessionId();
            }
            builder.addAttribute("session_id", sessionId);
        }

        return builder;
    }

    private String newSessionId() {
        // A random UUID's 36 characters minus its 4 hyphens leave 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
    /**
     * A method used to determine the type of device being used.
     * @return The type of device being used in string; phone/tablet
     */
    private String deviceType() {
        String deviceType = "Android ";

        // true gives "Android Tablet", false gives "Android Phone".
        boolean isTablet = resources.getBoolean(R.bool.isTablet);

        if (isTablet) {
            deviceType += "Tablet";
        } else {
            deviceType += "Phone";
        }

        return deviceType;
    }
    /**
     * A method used to determine if the current logged in user is an external user.
     * @return A bool value to denote whether the current logged in user is an external user
     */
    private boolean isExternalUser() {
        UserRepository userRepository = userProvider.get();
        // No repository means not external, so events are still sent.
        if (userRepository == null) {
            return false;
        }
        return userRepository.isUserExt();
    }

    private String getUserSysId(){
        UserRepository userRepository = userProvider.get();
        if(userRepository == null)
            return "NA";
        String userId = userRepository.getSysId();
        if (userId != null) {
            return userId;
        } else {
            return "NA";
        }

    }

    private boolean isFirstTimeUser() {
        return firstLaunchStore.isInitialAppLaunch();
    }

    private void clearFirstTimeUser() {
        firstLaunchStore.setInitialAppLaunch(false);
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

    /**
     * Thin alias; the external-user check happens in the send method it calls.
     */
    public void logOpenApplet(String appId, String appName, String appletId, String appletName, @Nullable AppScopeInfo appScopeInfo){
        sendOpenApplet(appId, appName, appletId, appletName, appScopeInfo);
    }

    public void logOpenApp(String appId, String appName, @Nullable AppScopeInfo appScopeInfo){
        sendOpenApp(appId, appName, appScopeInfo);
    }

    /**
     * A method to log a mobile app launch.
     * Attributes; first time user, launch trigger are associated with the event.
     * @param trigger The trigger for the app launch
     */
    public void logLaunch(LaunchTrigger trigger) {
        if (isExternalUser()) {
            return;
        }

        List<Pair<String,String>> params = new ArrayList<>();
        params.add(new Pair<>("launch_trigger", trigger.toString()));

        // The flag is cleared as soon as it is read, before sending. If the event is then dropped
        // for lack of a sink or app id, the "yes" launch is never reported.
        if (isFirstTimeUser()) {
            params.add(new Pair<>("first_time_user", "yes"));
            clearFirstTimeUser();
        } else {
            params.add(new Pair<>("first_time_user", "no"));
        }

        sendEventWithParams("mobile_app_launch", params);
    }
    /**
     * A method to log when the user tries to open an application.
     * Information like app-Id and app-name are associated with this event
     * @param appId The id of the application being opened
     * @param appName The name of the application being opened
     * @param appScopeInfo An nullable object that contains  information for the scoped application
     */
    public void sendOpenApp(String appId, String appName, @Nullable AppScopeInfo appScopeInfo) {

        if (isExternalUser()) {
            return;
        }

        List<Pair<String,String>> params = new ArrayList<>();
        // This appId is only an attribute; the event itself is still filed under the id given to
        // setAppId.
        params.add(new Pair<>("app_id", appId));
        params.add(new Pair<>("app_name", appName));

        // With a null scope setAppScopeInfo is not called; the event is sent either way.
        if(appScopeInfo != null){
            analyticsManager.setAppScopeInfo(appScopeInfo);
        }

        sendEventWithParams("open_app", params);
    }
    /**
     * A method to log when the user tries to open an applet.
     * Information like app-Id, app-name, applet-Id and applet-name are associated with this event.
     * @param appId The id of the application being opened
     * @param appName The name of the application being opened
     * @param appletId The id of the applet being opened
     * @param appletName The name of the applet being opened
     * @param appScopeInfo An nullable object that contains  information for the scoped application
     */
    public void sendOpenApplet(String appId, String appName, String appletId, String appletName, @Nullable AppScopeInfo appScopeInfo) {
        if (isExternalUser()) {
            return;
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("app_id", appId));
        params.add(new Pair<>("app_name", appName));
        params.add(new Pair<>("applet_id", appletId));
        params.add(new Pair<>("applet_name", appletName));

        if(appScopeInfo != null){
            analyticsManager.setAppScopeInfo(appScopeInfo);
        }

        sendEventWithParams("open_applet", params);
    }
    /**
     * A method to log when search_text is called.
     * This logs text based search items
     */
    public void logSearchText() {
        if (isExternalUser()) {
            return;
        }

        sendEvent("search_text");
    }
    /**
     * A method to log when search_voice is called
     */
    public void logSearchVoice() {
        if (isExternalUser()) {
            return;
        }

        sendEvent("search_voice");
    }
    /**
     * A method to log when the user moves to offline-mode
     */
    public void logOfflineMode() {
        if (isExternalUser()) {
            return;
        }

        sendEvent("offline_mode_active");
    }
    /**
     * A method to log when the user moves to online-mode
     */
    public void logOnlineMode() {
        if (isExternalUser()) {
            return;
        }

        sendEvent("online_mode_active");
    }

    /**
     * A new method to record the results displayed when a search is performed
     * @param searchText The query that prompted the response
     * @param impressionId The id of the search event itself
     * @param itemId The ID of the item about to be clicked
     * @param termUsed An optional parameter that confirms if a particular term was used in getting this result
     * @param rank Determines how many position away from the starting point is this particular result listed
     */
    public void recordImpression(String searchText, String impressionId, @NonNull String itemId, @Nullable String termUsed, int rank) {
        // Unlike recordClick, the rank is passed through unchanged. Neither method filters out
        // external users.
        recordSink.trackAutoComplete(searchText, impressionId, itemId, termUsed, rank);
    }

    /**
     * A new method to record clicks when a search is performed
     * @param searchText The query that prompted the response
     * @param impressionId The id of the item that's about to be clicked
     * @param itemId The id of the search event that prompted the display of results
     * @param rank Determines how many position away from the starting point is this particular result listed
     * @param signal An object representing the type of click performed on results (single tap. long press...)
     */
    public void recordClick(String searchText, String impressionId, String itemId, Integer rank, ClickedSignal signal) {
        // The rank sent is one higher than the one received: a rank of 0 is recorded as 1.
        recordSink.trackResultClicked(searchText, impressionId, itemId, rank + 1, signal);
    }

    /**
     * A new method to send a custom event
     * @param eventType The type of event being sent
     * @param impressionId Id representing the search being done
     * @param searchText The query that prompted the response
     */
    public void recordEvent(String eventType, String impressionId, String searchText) {
        // Both values are required; impressionId may be null and is passed on as is.
        if (eventType == null || searchText == null) {
            return;
        }
        recordSink.trackRefinedSearch(eventType, impressionId, searchText);
    }

    /**
     * Records the session_ended event to analytics.
     *
     * @param reason the reason the session ended.
     */
    public void logSessionEnd(SessionEndReason reason) {
        if (isExternalUser()) {
            return;
        }

        // When not authorized, nothing is sent and sessionId is kept.
        if(!authProvider.get().isAuthorized()) {
            return;
        }

        List<Pair<String,String>> params = new ArrayList<>();
        params.add(new Pair<>("session_ended_reason", reason.toString()));
        sendEventWithParams("session_ended", params);
        // Cleared only after sending, so session_ended still carries the id of the session it
        // closes; the next internal event starts a fresh one.
        sessionId = null;
    }

    /**
     * Records the session_started or ext_user_session_started event to analytics.
     */
    public void logSessionStart() {
        // Unlike the other log methods, authorization is checked first, and external users still
        // get an event, under a separate name and without session_id.
        if(!authProvider.get().isAuthorized()) {
            return;
        }
        // start session
        if (isExternalUser()) {
            sendEvent("ext_user_session_started");
        } else {
            // For an internal user this reuses the current session id or creates one.
            sendEvent("session_started");
        }
    }
    /**
     * Records a login event to analytics.
     *
     * @param event Specific type of login event, see {@link com.zennetec.sdk.analytics.EventTracker.LoginEvent}
     */
    public void logLogin(LoginEvent event) {
        if (isExternalUser()) {
            return;
        }

        sendEvent(event.eventString);
    }
}
