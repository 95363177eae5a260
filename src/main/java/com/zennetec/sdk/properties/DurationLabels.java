/*
 * Keeps the instance's server properties in a preferences store and exposes typed getters over
 * them. saveProperties and its two aliases save a given set. updateServerProperties fetches a set
 * from the REST client first. Both paths end in applyProperties. It takes each Property's value
 * from the server map, or from the mobile properties for the two constants without a server key,
 * and writes it with store. store reports whether the stored value changed, and the changed ones
 * are posted as one event on the shared subject, which the observe methods filter by type. Values
 * are stored under the enum constant names, not the server keys, so renaming a constant loses what
 * was stored under the old name.
 */
package com.zennetec.sdk.properties;

import android.text.TextUtils;

import app.data2.RestClient;
import app.storage.PreferencesProvider;
import app.util.PreferencesStore;

import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

/**
 * The instance's server properties, kept in the "server_properties" preferences. Saving a new set
 * stores every {@link Property} under its constant name and posts one {@link PropertiesChangedEvent}
 * with the properties whose value changed.
 */
public class DurationLabels extends PreferencesStore {

    /**
     * The stored properties. Each one is read from the server's properties under its key, except
     * the ones that come from the mobile properties.
     */
    public enum Property {
        OFFLINE_ENABLED("offline_enabled"),
        OFFLINE_BACKGROUND_DOWNLOAD_ENABLED("offline_background_download_enabled"),
        OFFLINE_AUTO_SYNC_ENABLED("offline_auto_sync_enabled"),
        OFFLINE_REMINDER_ENABLED("offline_reminder_enabled"),
        OFFLINE_REMINDER_OFFSET_MINUTES("offline_reminder_offset_minutes"),
        OFFLINE_SYNC_INTERVAL("offline_sync_interval"),
        OFFLINE_INCREMENTAL_SYNC_ENABLED("offline_incremental_sync_enabled"),
        OFFLINE_SCHEDULED_SYNC_ENABLED("offline_scheduled_sync_enabled"),
        OFFLINE_SCHEDULED_DOWNLOAD_ENABLED("offline_scheduled_download_enabled"),
        GEOLOCATION_ENABLED("geolocation_enabled"),
        GEOLOCATION_PERMITTED("geolocation_permitted"),
        LOCATION_FREQUENCY("location_frequency"),
        LOCATION_PROXIMITY("location_proximity"),
        /**
         * A null serverKey marks a value taken from the mobile properties in valueOf; the server
         * map is never read for it.
         */
        RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN(null),
        EXTERNAL_ATTACHMENT_ACCESS(null),
        LOCALE_LANGUAGE("locale_language"),
        LOCALE_COUNTRY("locale_country"),
        TEXT_SELECTION_DISABLED("text_selection_disabled"),
        HTML_MEDIA_OPTION_ENABLED("html_media_option_enabled"),
        UNIVERSAL_LINKS_ENABLED("universal_links_enabled"),
        VISION_SEARCH_ENABLED("vision_search_enabled"),
        SESSION_FILTERS_ENABLED("session_filters_enabled"),
        MOBILE_ENABLED("mobile_enabled"),
        ANALYTICS_ID("analytics_id"),
        IMAGE_RECOGNITION_API_KEY("image_recognition_api_key"),
        DAYS_LABEL("days_label"),
        DAY_LABEL("day_label"),
        HOURS_LABEL("hours_label"),
        HOUR_LABEL("hour_label"),
        MINUTES_LABEL("minutes_label"),
        MINUTE_LABEL("minute_label"),
        DAYS_ABBREVIATION("days_abbreviation"),
        DAY_ABBREVIATION("day_abbreviation"),
        HOURS_ABBREVIATION("hours_abbreviation"),
        HOUR_ABBREVIATION("hour_abbreviation"),
        MINUTES_ABBREVIATION("minutes_abbreviation"),
        MINUTE_ABBREVIATION("minute_abbreviation"),
        WINDOW_SIZE("window_size"),
        FOLDERS_LABEL("folders_label"),
        SUBMIT_LABEL("submit_label"),
        TITLE("title"),
        GENERIC_TITLE("generic_title"),
        HEADER_TEXT("header_text"),
        SELREVAN_LABEL("selrevan_label"),
        EMPTY_MESSAGE("empty_message"),
        UI_IS_CHART_ACCESSIBILITY_REQUIRED("ui_is_chart_accessibility_required"),
        UI_CHART_ACCESSIBILITY_ALLOWED("ui_chart_accessibility_allowed"),
        ALLOW_ROOTED_DEVICES("allow_rooted_devices"),
        ALLOW_DEVICES_WITHOUT_PIN("allow_devices_without_pin"),
        CLEAR_CLIPBOARD_ON_BACKGROUND("clear_clipboard_on_background"),
        SECURE_ENABLED("secure_enabled"),
        DEBUG_BLOCKED("debug_blocked"),
        SCREEN_CAPTURE_BLOCKED("screen_capture_blocked");

        /**
         * Used only to look the value up in the server's map; preferences are keyed by name().
         */
        private final String serverKey;

        Property(String serverKey) {
            this.serverKey = serverKey;
        }
    }

    /**
     * Server features whose settings arrive as properties.
     */
    public enum Feature {
        UI_IS_CHART_ACCESSIBILITY_REQUIRED
    }

    /**
     * What the events subject carries.
     */
    public interface Label {
        List<Property> getChangedProperties();
    }

    /**
     * A change of the stored values.
     */
    public interface Change extends Label {
    }

    /**
     * A change of the stored values, with the features it touches.
     */
    public interface Properties extends Label {
        List<Feature> getFeatures();
    }

    /**
     * Posted once per save that changed at least one property.
     */
    public static final class PropertiesChangedEvent implements Change, Properties {
        /**
         * Holds the properties in Property declaration order, because applyProperties walks
         * Property.values().
         */
        public final List<Property> changedProperties;

        PropertiesChangedEvent(List<Property> changedProperties) {
            // A read-only view over the caller's list, not a copy; applyProperties does not change
            // its list after posting.
            this.changedProperties = Collections.unmodifiableList(changedProperties);
        }

        @Override
        public List<Property> getChangedProperties() {
            return changedProperties;
        }

        @Override
        public List<Feature> getFeatures() {
            // Built anew on each call. Either chart property maps to the same feature. If only
            // UI_CHART_ACCESSIBILITY_ALLOWED changed, the result is
            // [UI_IS_CHART_ACCESSIBILITY_REQUIRED]; with no chart property changed, it is empty.
            List<Feature> features = new ArrayList<>();
            if (changedProperties.contains(Property.UI_IS_CHART_ACCESSIBILITY_REQUIRED)
                    || changedProperties.contains(Property.UI_CHART_ACCESSIBILITY_ALLOWED)) {
                features.add(Feature.UI_IS_CHART_ACCESSIBILITY_REQUIRED);
            }
            return features;
        }

        @Override
        public String toString() {
            return "PropertiesChangedEvent(changedProperties=" + changedProperties + ")";
        }
    }

    /**
     * Shared subject. PropertiesChangedEvent implements both Change and Properties, so each of the
     * three observe methods receives it.
     */
    private final Subject<Label> events;

    /**
     * A provider, resolved inside updateServerProperties at subscription time rather than when
     * this object is built.
     */
    private final Provider<RestClient> restClientProvider;

    public DurationLabels(PreferencesProvider preferencesProvider, Subject<Label> events,
                          Provider<RestClient> restClientProvider) {
        super(preferencesProvider);
        this.events = events;
        this.restClientProvider = restClientProvider;
    }

    @Override
    protected String getPreferencesName() {
        // The file name the PreferencesStore base class opens for this store.
        return "server_properties";
    }

    //region saving

    public Completable saveProperties(ServerProperties serverProperties) {
        // Nothing is written until the Completable is subscribed; the writes and the event then
        // happen on the subscriber's thread.
        return Completable.fromAction(() -> applyProperties(serverProperties));
    }

    public Completable persistServerProperties(ServerProperties serverProperties) {
        return saveProperties(serverProperties);
    }

    public Completable loadServerProperties(ServerProperties serverProperties) {
        return saveProperties(serverProperties);
    }

    /**
     * Fetches the properties from the active rest client and saves them.
     */
    public Completable updateServerProperties() {
        // defer calls restClientProvider.get() once per subscription, so each retry or later call
        // uses the client current at that moment.
        return Completable.defer(() -> restClientProvider.get().fetchServerPropertiesResponse()
                .map(DurationLabels::propertiesOf)
                .flatMapCompletable(this::saveProperties));
    }

    private static ServerProperties propertiesOf(ServerPropertiesResponse response) {
        // A response without properties becomes an empty set, not null. applyProperties then
        // removes every map-backed value and posts them as changed, unlike the null path, which
        // clears silently.
        return response.getServerProperties() != null ? response.getServerProperties() : new ServerProperties();
    }

    /**
     * Null properties clear the store without an event.
     */
    private void applyProperties(ServerProperties serverProperties) {
        if (serverProperties == null) {
            clear();
            return;
        }

        List<Property> changed = new ArrayList<>();
        // One store call per constant, in declaration order; the changed list keeps that order.
        for (Property property : Property.values()) {
            if (store(property.name(), valueOf(property, serverProperties))) {
                changed.add(property);
            }
        }

        // No event when nothing changed, so saving the same set twice posts only for the first
        // save.
        if (!changed.isEmpty()) {
            events.onNext(new PropertiesChangedEvent(changed));
        }
    }

    private static Object valueOf(Property property, ServerProperties serverProperties) {
        MobilePropertiesEntity mobileProperties = serverProperties.getMobileProperties();
        switch (property) {
            case RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN:
                // With no mobile properties this is false rather than null, so a Boolean false is
                // stored instead of the key being removed.
                return mobileProperties != null && mobileProperties.getRestartManualLocationTrackingOnLogin();
            case EXTERNAL_ATTACHMENT_ACCESS:
                return mobileProperties != null && mobileProperties.getAllowSncExternalAttachmentAccess();
            default:
                Map<String, Object> properties = serverProperties.getProperties();
                // A missing map or a missing key gives null, which makes store remove the key.
                return properties != null ? properties.get(property.serverKey) : null;
        }
    }

    /**
     * Numbers are stored as longs and everything else but booleans as strings; null removes the
     * key.
     *
     * @return true if the stored value changed
     */
    private boolean store(String key, Object value) {
        // Removing an existing key counts as a change; removing an absent one does not.
        if (value == null) {
            boolean present = preferences.contains(key);
            if (present) {
                remove(key);
            }
            return present;
        }
        // equals is type-sensitive: an old String "true" against Boolean.TRUE counts as a change,
        // and the value is rewritten as a boolean.
        if (value instanceof Boolean) {
            Object old = preferences.getAll().get(key);
            if (value.equals(old)) {
                return false;
            }
            putBoolean(key, (Boolean) value);
            return true;
        }
        if (value instanceof Number) {
            // Fractions are truncated: 30.0 becomes 30, and 2.9 becomes 2.
            long l = ((Number) value).longValue();
            Object old = preferences.getAll().get(key);
            // An old value stored as an Integer or a String never matches here, so it is rewritten
            // as a long and reported as changed.
            if (old instanceof Long && (Long) old == l) {
                return false;
            }
            putLong(key, l);
            return true;
        }
        // Any other type, such as a list or map from the server, is stored as its toString() text.
        String s = value.toString();
        Object old = preferences.getAll().get(key);
        // TextUtils.equals is null-safe; an old value of another type counts as a change.
        if (old instanceof String && TextUtils.equals((String) old, s)) {
            return false;
        }
        putString(key, s);
        return true;
    }

    //endregion

    //region events

    public Observable<PropertiesChangedEvent> observePropertyChanges() {
        return events.ofType(PropertiesChangedEvent.class);
    }

    public Observable<Change> observeChanges() {
        return events.ofType(Change.class);
    }

    public Observable<Properties> changeObservable() {
        return events.ofType(Properties.class);
    }

    //endregion

    //region reading

    /**
     * Booleans may come as "true"/"false" strings from the server; both read the same.
     */
    private boolean getBoolean(Property property, boolean defaultValue) {
        // A value is read whatever type it was stored as, because store keeps the type the server
        // sent.
        Object value = preferences.getAll().get(property.name());
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // parseBoolean is case-insensitive and only "true" gives true. "TRUE" reads true,
            // while "yes" or "1" read false, not the default.
            return Boolean.parseBoolean((String) value);
        }
        if (value instanceof Long) {
            // Any nonzero number is true: a stored 2 reads true and a stored 0 reads false.
            return (Long) value != 0;
        }
        // A missing key, or any other stored type, falls back to the default.
        return defaultValue;
    }

    private long getLong(Property property, long defaultValue) {
        Object value = preferences.getAll().get(property.name());
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            try {
                // Trimmed before parsing: " 15 " reads 15. "1.5" throws, and the default is
                // returned.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        // A Boolean or missing value gives the default.
        return defaultValue;
    }

    private String getString(Property property) {
        Object value = preferences.getAll().get(property.name());
        // Any stored type is returned as text: Boolean true gives "true" and Long 30 gives "30". A
        // missing key gives null.
        return value != null ? value.toString() : null;
    }

    /**
     * The key of the instance these properties belong to: its address without the scheme.
     */
    public String getEnvironmentKey() {
        // A null environment URL gives an empty key rather than null.
        String url = UrlModel.Companion.getEnvironmentUrl().invoke();
        if (url == null) {
            return "";
        }
        int scheme = url.indexOf("://");
        return scheme >= 0 ? url.substring(scheme + 3) : url;
    }

    public boolean isOfflineEnabled() {
        return getBoolean(Property.OFFLINE_ENABLED, false);
    }

    /**
     * isOfflineAllowed and isOfflineModeEnabled both return this same OFFLINE_ENABLED value.
     */
    public boolean isOfflineAllowed() {
        return isOfflineEnabled();
    }

    public boolean isOfflineModeEnabled() {
        return isOfflineEnabled();
    }

    public boolean isBackgroundDownloadAllowed() {
        return getBoolean(Property.OFFLINE_BACKGROUND_DOWNLOAD_ENABLED, false);
    }

    public boolean isAutoSyncEnabled() {
        return getBoolean(Property.OFFLINE_AUTO_SYNC_ENABLED, false);
    }

    public boolean isReminderEnabled() {
        return getBoolean(Property.OFFLINE_REMINDER_ENABLED, false);
    }

    public long getReminderOffsetMinutes() {
        return getLong(Property.OFFLINE_REMINDER_OFFSET_MINUTES, 0);
    }

    /**
     * In hours.
     */
    public int getSyncInterval() {
        // The long is narrowed to int, keeping its low 32 bits: a stored 4294967297 reads as 1.
        return (int) getLong(Property.OFFLINE_SYNC_INTERVAL, 0);
    }

    public boolean isIncrementalSyncEnabled() {
        return getBoolean(Property.OFFLINE_INCREMENTAL_SYNC_ENABLED, false);
    }

    public boolean isScheduledSyncEnabled() {
        return getBoolean(Property.OFFLINE_SCHEDULED_SYNC_ENABLED, false);
    }

    public boolean isScheduledDownloadEnabled() {
        return getBoolean(Property.OFFLINE_SCHEDULED_DOWNLOAD_ENABLED, false);
    }

    public boolean isGeolocationEnabled() {
        return getBoolean(Property.GEOLOCATION_ENABLED, false);
    }

    public boolean isGeolocationPermitted() {
        return getBoolean(Property.GEOLOCATION_PERMITTED, false);
    }

    public long getLocationIntervalSeconds() {
        return getLong(Property.LOCATION_FREQUENCY, 0);
    }

    public long getLocationMinDisplacement() {
        return getLong(Property.LOCATION_PROXIMITY, 0);
    }

    public boolean shouldRestartManualLocationTrackingOnLogin() {
        return getBoolean(Property.RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN, false);
    }

    public boolean isExternalUserAttachmentEnabled() {
        return getBoolean(Property.EXTERNAL_ATTACHMENT_ACCESS, false);
    }

    public boolean isExternalUserAccessEnabled() {
        return isExternalUserAttachmentEnabled();
    }

    public String getLocaleLanguage() {
        return getString(Property.LOCALE_LANGUAGE);
    }

    public String getLanguageCode() {
        return getLocaleLanguage();
    }

    public String getPrimaryTextCellProperty() {
        return getLocaleLanguage();
    }

    public String getLocaleCountry() {
        return getString(Property.LOCALE_COUNTRY);
    }

    public String getCountryCode() {
        return getLocaleCountry();
    }

    public String getSecondaryTextCellProperty() {
        return getLocaleCountry();
    }

    public boolean isTextSelectionDisabled() {
        return getBoolean(Property.TEXT_SELECTION_DISABLED, false);
    }

    public boolean isTextSelectionBlocked() {
        return isTextSelectionDisabled();
    }

    public boolean isHtmlMediaOptionEnabled() {
        return getBoolean(Property.HTML_MEDIA_OPTION_ENABLED, false);
    }

    public boolean isUniversalLinksEnabled() {
        return getBoolean(Property.UNIVERSAL_LINKS_ENABLED, false);
    }

    public boolean isVisionSearchEnabled() {
        return getBoolean(Property.VISION_SEARCH_ENABLED, false);
    }

    public boolean hasSessionFilters() {
        return getBoolean(Property.SESSION_FILTERS_ENABLED, false);
    }

    /**
     * True while the server has not turned the mobile properties off.
     */
    public boolean isEnabled() {
        // Defaults to true only when the key is absent; a stored "false" string or a 0 still reads
        // false.
        return getBoolean(Property.MOBILE_ENABLED, true);
    }

    public String getAnalyticsId() {
        return getString(Property.ANALYTICS_ID);
    }

    public String getDaysLabel() {
        return getString(Property.DAYS_LABEL);
    }

    public String getDayLabel() {
        return getString(Property.DAY_LABEL);
    }

    public String getHoursLabel() {
        return getString(Property.HOURS_LABEL);
    }

    public String getHourLabel() {
        return getString(Property.HOUR_LABEL);
    }

    public String getMinutesLabel() {
        return getString(Property.MINUTES_LABEL);
    }

    public String getMinuteLabel() {
        return getString(Property.MINUTE_LABEL);
    }

    public String getDaysAbbreviation() {
        return getString(Property.DAYS_ABBREVIATION);
    }

    public String getDayAbbreviation() {
        return getString(Property.DAY_ABBREVIATION);
    }

    public String getHoursAbbreviation() {
        return getString(Property.HOURS_ABBREVIATION);
    }

    public String getHourAbbreviation() {
        return getString(Property.HOUR_ABBREVIATION);
    }

    public String getMinutesAbbreviation() {
        return getString(Property.MINUTES_ABBREVIATION);
    }

    public String getMinuteAbbreviation() {
        return getString(Property.MINUTE_ABBREVIATION);
    }

    /**
     * How many rows the server pages at a time; 0 when not set.
     */
    public int getWindowSize() {
        // Narrowed from the stored long like getSyncInterval; a non-numeric stored text gives 0.
        return (int) getLong(Property.WINDOW_SIZE, 0);
    }

    public String getLabel() {
        return getString(Property.FOLDERS_LABEL);
    }

    public String getSubmitLabel() {
        return getString(Property.SUBMIT_LABEL);
    }

    public String getTitle() {
        return getString(Property.TITLE);
    }

    public String getGenericTitle() {
        return getString(Property.GENERIC_TITLE);
    }

    public String getHeaderText() {
        return getString(Property.HEADER_TEXT);
    }

    public String getSelreVanLabel() {
        return getString(Property.SELREVAN_LABEL);
    }

    public String getEmptyMessage() {
        return getString(Property.EMPTY_MESSAGE);
    }

    /**
     * The server's default for chart accessibility.
     */
    public boolean serverDefaultEnabled() {
        return getBoolean(Property.UI_IS_CHART_ACCESSIBILITY_REQUIRED, false);
    }

    /**
     * Whether the server lets the chart accessibility feature be used at all.
     */
    public boolean serverFeatureAllowed() {
        return getBoolean(Property.UI_CHART_ACCESSIBILITY_ALLOWED, false);
    }

    public boolean allowRootedDevices() {
        // Defaults to true when the server sends nothing; the key is removed whenever the server
        // map lacks it.
        return getBoolean(Property.ALLOW_ROOTED_DEVICES, true);
    }

    public boolean allowDevicesWithoutPin() {
        // Like allowRootedDevices, true when no value is stored.
        return getBoolean(Property.ALLOW_DEVICES_WITHOUT_PIN, true);
    }

    public boolean isClearClipboardOnBackground() {
        return getBoolean(Property.CLEAR_CLIPBOARD_ON_BACKGROUND, false);
    }

    public boolean isSecureEnabled() {
        return getBoolean(Property.SECURE_ENABLED, false);
    }

    /**
     * The secure mode of the instance, under the name the text fields read: copying out of them is
     * blocked while it is on.
     */
    /**
     * The key of the image recognition service the instance lets the app use, or null.
     */
    public String getApiKey() {
        return getString(Property.IMAGE_RECOGNITION_API_KEY);
    }

    public boolean isVaultEnabled() {
        return isSecureEnabled();
    }

    public boolean isDebugBlocked() {
        // False when absent, so blocking applies only when the server sends a value read as true.
        return getBoolean(Property.DEBUG_BLOCKED, false);
    }

    public boolean isScreenCaptureBlocked() {
        return getBoolean(Property.SCREEN_CAPTURE_BLOCKED, false);
    }

    //endregion
}
