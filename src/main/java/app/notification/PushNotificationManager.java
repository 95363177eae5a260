/*
 * Service-lifecycle listener that handles push notification registration. start registers the
 * device by flat-mapping the push token Single into the registration manager, unless offline mode
 * is active. observeState returns a deregistration Completable while online and an empty one while
 * offline. Login only clears the repository. The registration manager and impersonation session
 * are looked up through providers on each use, and both may be null.
 */
package app.notification;

import android.annotation.SuppressLint;

import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.data2.ServiceListener;
import errors.ErrorConsumer;
import app.impersonation.session.ImpersonationManager;
import app.notification2.PushRegistrationManager;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Single;
import javax.inject.Provider;

public class PushNotificationManager implements ServiceListener {
    private final PushNotificationsRepository registrationRepository;
    /**
     * Each subscription re-runs the token Single, so registration and deregistration each fetch
     * the token.
     */
    private final Single<String> pushToken;
    private final OfflineModeManager environmentChecker;
    private final Provider<PushRegistrationManager> registrationManagerProvider;
    private final Provider<ImpersonationManager> sessionProvider;

    /**
     * Package-private; PushNotificationManagerFactory in this package creates instances.
     */
    PushNotificationManager(PushNotificationsRepository registrationRepository, Single<String> pushToken, Provider<PushRegistrationManager> registrationManagerProvider, OfflineModeManager environmentChecker, Provider<ImpersonationManager> sessionProvider) {
        this.registrationRepository = registrationRepository;
        this.pushToken = pushToken;
        this.registrationManagerProvider = registrationManagerProvider;
        this.environmentChecker = environmentChecker;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void start() {
        registerPush();
    }

    @Override
    public void login(String instance, boolean allowSelfSigned, String username, String password, String appleIdToken) {
        // On login only the repository's clear is invoked; no registration happens here.
        registrationRepository.clear();
    }

    /**
     * The returned Completable is cold, so nothing is deregistered until the caller subscribes.
     */
    @Override
    public Completable observeState(boolean isOffline) {
        if (isOffline) {
            return Completable.complete();
        } else {
            ImpersonationManager session = sessionProvider.get();
            // A null session counts as not impersonating.
            boolean isImpersonating = session != null && session.isImpersonating();
            return buildRegistration(isImpersonating);
        }
    }

    @Override
    public void logout() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onConnectivityChanged(boolean isOnline) {
    }

    @Override
    public void onComplete() {

    }


    @SuppressLint("CheckResult")
    private void registerPush() {
        if (environmentChecker.isOffline()) {
            return;
        }
        // A null manager skips registration silently, and the token is never requested.
        PushRegistrationManager instance = registrationManagerProvider.get();
        if (instance != null) {
            pushToken.flatMapCompletable(instance::registerDevice)
                    .subscribe(PushNotificationManager::logRegistered, PushNotificationManager::logRegistrationError);
        }
    }

    private static void logRegistered() throws Exception {
        Timber.d("Push notifications registered");
    }

    private static void logRegistrationError(Throwable throwable) throws Exception {
        Timber.e(throwable, "Error registering push notifications");
    }

    @SuppressLint("CheckResult")
    private Completable buildRegistration(boolean isImpersonating) {
        PushRegistrationManager registrationManager = registrationManagerProvider.get();
        Completable c;
        if (registrationManager != null) {
            // The token Single is passed whole, so the manager decides when to subscribe to it.
            // The work runs on the io scheduler once subscribed. Errors go to ErrorConsumer and
            // still propagate to the caller.
            c = registrationManager.deregisterDevice(pushToken, isImpersonating)
                    .doOnComplete(PushNotificationManager::logDeregistered)
                    .doOnError(ErrorConsumer::accept)
                    .subscribeOn(Schedulers.io());
        } else {
            // With no manager the result completes immediately, so offline and missing-manager
            // cases look the same to the caller.
            Timber.d("No PushRegistrationmanager which probably means no environment available!");
            c = Completable.complete();
        }
        return c;
    }

    private static void logDeregistered() throws Exception {
        Timber.d("Push notifications de-registered");
    }
}
