package app.impersonation;

import android.app.AlarmManager;

import app.impersonation.session.ImpersonationManager;
import app.util.Clock;

/**
 * Builds a new ImpersonationTimeoutAlarm on every get(). AlarmManager and Clock are obtained at
 * that call; the ImpersonationManager handle is passed on uncalled.
 */
public final class AlarmSchedulerFactory implements mn.e<ImpersonationTimeoutAlarm> {
    private final yo.a<AlarmManager> alarmManagerProvider;
    private final yo.a<ImpersonationManager> executorProvider;
    private final yo.a<Clock> serviceProvider;

    public AlarmSchedulerFactory(yo.a<AlarmManager> alarmManagerProvider, yo.a<ImpersonationManager> executorProvider,
                                 yo.a<Clock> serviceProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
    }

    public static AlarmSchedulerFactory create(yo.a<AlarmManager> alarmManagerProvider, yo.a<ImpersonationManager> executorProvider,
                                               yo.a<Clock> serviceProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider, executorProvider, serviceProvider);
    }

    /**
     * Argument order follows the alarm's constructor: alarm manager, manager handle, clock.
     */
    public static ImpersonationTimeoutAlarm newInstance(AlarmManager alarmManager, yo.a<ImpersonationManager> executor, Clock service) {
        return new ImpersonationTimeoutAlarm(alarmManager, executor, service);
    }

    @Override
    public ImpersonationTimeoutAlarm get() {
        return newInstance(alarmManagerProvider.get(), executorProvider, serviceProvider.get());
    }
}
