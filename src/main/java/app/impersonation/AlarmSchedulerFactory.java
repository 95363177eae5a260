/*
 * Builds a new ImpersonationTimeoutAlarm on every get(), obtaining the AlarmManager and Clock at
 * that moment while passing the ImpersonationManager Provider through uncalled, so the alarm
 * decides when to obtain the manager. The constructor and create() only store the three Providers,
 * and newInstance() serves callers that already hold an AlarmManager and Clock.
 */
package app.impersonation;

import android.app.AlarmManager;

import app.impersonation.session.ImpersonationManager;
import app.util.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<ImpersonationTimeoutAlarm> {
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<ImpersonationManager> executorProvider;
    private final Provider<Clock> serviceProvider;

    public AlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider, Provider<ImpersonationManager> executorProvider,
                                 Provider<Clock> serviceProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
    }

    public static AlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider, Provider<ImpersonationManager> executorProvider,
                                               Provider<Clock> serviceProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider, executorProvider, serviceProvider);
    }

    public static ImpersonationTimeoutAlarm newInstance(AlarmManager alarmManager, Provider<ImpersonationManager> executor, Clock service) {
        return new ImpersonationTimeoutAlarm(alarmManager, executor, service);
    }

    @Override
    public ImpersonationTimeoutAlarm get() {
        // Only two of the three Providers are called here; executorProvider keeps its Provider
        // form because newInstance() expects one.
        return newInstance(alarmManagerProvider.get(), executorProvider, serviceProvider.get());
    }
}
