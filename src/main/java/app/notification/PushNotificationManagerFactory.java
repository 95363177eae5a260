/*
 * Dagger factory that builds PushNotificationManager. get resolves the repository, token Single
 * and offline checker right away. It passes the registration manager and impersonation session as
 * unresolved providers, so the manager looks those up each time it registers or deregisters.
 * Constructor and create take the registration provider third, which differs from the field
 * declaration order, so argument order matters when calling them.
 */
package app.notification;

import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.impersonation.session.ImpersonationManager;
import app.notification2.PushRegistrationManager;

import io.reactivex.Single;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class PushNotificationManagerFactory implements Factory<PushNotificationManager> {
    private final Provider<PushNotificationsRepository> repositoryProvider;

    private final Provider<Single<String>> tokenProvider;

    private final Provider<OfflineModeManager> checkerProvider;

    private final Provider<ImpersonationManager> sessionProvider;
    private final Provider<PushRegistrationManager> registrationProvider;

    public PushNotificationManagerFactory(Provider<PushNotificationsRepository> repositoryProvider,
                                          Provider<Single<String>> tokenProvider,
                                          Provider<PushRegistrationManager> registrationProvider,
                                          Provider<OfflineModeManager> checkerProvider,
                                          Provider<ImpersonationManager> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
        this.registrationProvider = registrationProvider;
        this.checkerProvider = checkerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PushNotificationManager get() {
        // The token Single is resolved once per manager and kept for its lifetime.
        return provideManager(repositoryProvider.get(), tokenProvider.get(), registrationProvider, checkerProvider.get(), sessionProvider);
    }

    public static PushNotificationManagerFactory create(
            Provider<PushNotificationsRepository> repositoryProvider,
            Provider<Single<String>> tokenProvider,
            Provider<PushRegistrationManager> registrationProvider,
            Provider<OfflineModeManager> checkerProvider,
            Provider<ImpersonationManager> sessionProvider) {
        return new PushNotificationManagerFactory(repositoryProvider, tokenProvider, registrationProvider, checkerProvider, sessionProvider);
    }

    /**
     * Static so generated components can call it with their own resolved values; every call builds
     * a new manager.
     */
    public static PushNotificationManager provideManager(
            PushNotificationsRepository repository,
            Single<String> token,
            Provider<PushRegistrationManager> registrationProvider,
            OfflineModeManager checker,
            Provider<ImpersonationManager> sessionProvider) {
        // The manager's constructor also takes the registration provider third and the checker
        // fourth.
        return new PushNotificationManager(repository, token, registrationProvider, checker, sessionProvider);
    }
}
