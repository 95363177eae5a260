/*
 * Routes the user after a push notification is tapped. onCreate reads the notification extra and
 * cancels its entry in the notification tray. It then prepares a two-step back stack: the tabs
 * screen, with a SingleTabActivity for the notification's destination on top. For a signed-in
 * user, redirectionLoader loads settings, and both its success and failure callbacks log
 * analytics, start the stack and finish. A user who is not signed in is handed to
 * EnvironmentsActivity together with that stack.
 */
package com.zennetec.mobilesky.ui;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.microsoft.intune.mam.client.app.MAMTaskStackBuilder;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.notifications.PushNotification;

import app.analytics.consent.AppseePreferencesPresenter;
import dagger.android.support.DaggerAppCompatActivity;
import app.data2.SdkManager;
import app.deeplink.DeepLinkDestinations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;
import javax.inject.Provider;

/**
 * Activity responsible for properly redirecting the user after launching the app from a push
 * notification. Configures a top-level back stack based on the state of the origin push
 * notification.
 */
public class PushNotificationLaunchRedirectionActivity extends DaggerAppCompatActivity {

    private static final String KEY_PUSH_NOTIFICATION_EXTRA = "key_push_notification_extra";
    private static final String KEY_REDIRECTION_EXTRA = "key_redirection_extra";

    SdkManager authManager;

    AppseePreferencesPresenter redirectionLoader;

    PinManager pinManager;

    /**
     * Held as a Provider so the tracker is fetched at tracking time; a null result skips all
     * analytics.
     */
    Provider<AnalyticsTracker> analyticsProvider;

    NotificationManagerCompat notificationManager;

    /**
     * Logs an Appsee event that captures the fact that notification was tapped by user.
     * @param pushNotification The push notification received.
     */
    private void trackNotificationLaunch(PushNotification pushNotification) {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            // The session is started before either event is added.
            analyticsTracker.startAppsee();

            Map<String, String> properties = new HashMap<>();
            // The first event carries only the notification's mobile request id.
            properties.put(AnalyticsTracker.PropertyKey.NOTIFICATION.getKeyString(), pushNotification.getMobileRequestId());
            analyticsTracker.addEvent(AnalyticsTracker.EventName.APP_LAUNCH_EXTERNAL.getEventString(), properties);

            // The second event is always sent, with an empty map when the notification has neither
            // a redirection nor a link.
            Map<String, String> redirectionProperties = new HashMap<>();
            // Reads the redirection embedded in the notification, not the separate redirection
            // extra.
            Redirection redirection = pushNotification.getRedirection();

            if (redirection != null) {
                redirectionProperties.put(AnalyticsTracker.PropertyKey.REDIRECTION_TITLE.getKeyString(), redirection.getTitle());
                if (redirection.getDestination() != null) {
                    redirectionProperties.put(AnalyticsTracker.PropertyKey.DOCUMENT_ID.getKeyString(), redirection.getDestination().getDocumentId());
                    redirectionProperties.put(AnalyticsTracker.PropertyKey.ITEM_ID.getKeyString(), redirection.getDestination().getItemId());
                }
            }

            if (pushNotification.getLink() != null) {
                redirectionProperties.put(AnalyticsTracker.PropertyKey.DEEP_LINK.getKeyString(), pushNotification.getLink());
            }

            analyticsTracker.addEvent(AnalyticsTracker.EventName.PUSH_NOTIFICATION_TAPPED.getEventString(), redirectionProperties);
        }
    }

    /**
     * Creates a top-level back stack that would be triggered when generating push notifications.
     * @param pushNotification The push notification that launched the app.
     */
    private List<Intent> createBackStackIntents(PushNotification pushNotification) {
        // Order matters: the first intent ends up at the bottom of the task, so backing out of the
        // single tab screen returns to the tabs.
        List<Intent> backStackIntents = new ArrayList<>();
        // First make sure the tabs activity resides in the back stack
        backStackIntents.add(TabsActivity.createStartIntent(this));

        Intent singleTabIntent;

        singleTabIntent = SingleTabActivity.createStartIntent(this, DeepLinkDestinations.newPushNotificationDestination(pushNotification));

        singleTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backStackIntents.add(singleTabIntent);
        return backStackIntents;
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts this activity in a fresh task, removing whatever
     * that task held before.
     */
    public static Intent createIntent(Context context, @NonNull PushNotification pushNotification, @Nullable Redirection redirection) {
        Intent intent = new Intent(context, PushNotificationLaunchRedirectionActivity.class);
        intent.putExtra(KEY_PUSH_NOTIFICATION_EXTRA, pushNotification);
        // The redirection goes through Parceler, so readers must unwrap it, as getRedirectionExtra
        // does.
        intent.putExtra(KEY_REDIRECTION_EXTRA, Parcels.wrap(redirection));
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        return intent;
    }

    /**
     * Adds the intents in list order; startActivities then launches them with the last one shown
     * on top.
     */
    private TaskStackBuilder buildTaskStack(@NonNull List<Intent> backStackIntents) {
        TaskStackBuilder taskStackBuilder = MAMTaskStackBuilder.createTaskStackBuilder(this);
        for (Intent intent : backStackIntents) {
            taskStackBuilder.addNextIntent(intent);
        }
        return taskStackBuilder;
    }

    /**
     * Gets the push notification object extra with the complete details of the regular push notifications.
     * This stores a serialized version of the push notification object that originated the notification.
     *
     * @return The serialized version of the source push notification if it exists.
     */
    @Nullable
    private PushNotification getPushNotificationExtra() {
        Bundle extras = getIntent().getExtras();
        // An intent without extras yields null, which makes onCreate finish without redirecting.
        if (extras == null) return null;

        return extras.getParcelable(KEY_PUSH_NOTIFICATION_EXTRA);
    }

    /**
     * Gets the redirection object passed along with the push notification.
     * @return The unwrapped redirection if it exists.
     */
    @Nullable
    private Redirection getRedirectionExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return null;

        Parcelable parcelRedirection = extras.getParcelable(KEY_REDIRECTION_EXTRA);
        // A missing parcel returns null without calling unwrap.
        if (parcelRedirection == null) return null;

        return Parcels.unwrap(parcelRedirection);
    }

    /**
     * The loaded flag is not read; hiding the progress view, tracking, starting the stack and
     * finishing happen in that order whatever the loader reported.
     */
    private void onRedirectionLoaded(ProgressView progressBar, PushNotification pushNotification, List<Intent> backStackIntents, Boolean loaded) throws Exception {
        progressBar.setVisibility(View.GONE);
        trackNotificationLaunch(pushNotification);
        buildTaskStack(backStackIntents).startActivities();
        finish();
    }

    /**
     * The error is ignored and the user is redirected exactly as on success.
     */
    private void onRedirectionFailed(ProgressView progressBar, PushNotification pushNotification, List<Intent> backStackIntents, Throwable thr) throws Exception {
        progressBar.setVisibility(View.GONE);
        trackNotificationLaunch(pushNotification);
        buildTaskStack(backStackIntents).startActivities();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_launch_redirection);
        ProgressView progressBar = findViewById(R.id.progress_bar);

        // The PIN authenticated state is cleared on every launch from a notification, before any
        // extra is checked.
        pinManager.setAuthenticated(false);

        final PushNotification pushNotification = getPushNotificationExtra();
        getRedirectionExtra();

        // Without a notification there is nothing to route to, so the activity just closes.
        if (pushNotification == null) {
            finish();
            return;
        }

        // Cancels by tag and id, with the mobile request id as tag and 0 as id; only an entry
        // posted with that same pair is removed.
        notificationManager.cancel(pushNotification.getMobileRequestId(), 0);
        List<Intent> backStackIntents = createBackStackIntents(pushNotification);

        // Signed in: the stack is started only from the loader's callbacks, after settings have
        // loaded or failed to load.
        if (authManager.isSignedIn()) {
            if (redirectionLoader != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                redirectionLoader.loadSettingsAndShow(this,
                        (loaded) -> onRedirectionLoaded(progressBar, pushNotification, backStackIntents, loaded),
                        (throwable) -> onRedirectionFailed(progressBar, pushNotification, backStackIntents, throwable));
            }
        } else {
            progressBar.setVisibility(View.GONE);
            // Not signed in: the back stack is not started here but passed to
            // EnvironmentsActivity, and this activity finishes at once.
            EnvironmentsActivity.startForImpersonation(this, null, backStackIntents, false);
            finish();
        }
    }
}
