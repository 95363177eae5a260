package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;
import dagger.Module;
import dagger.Provides;

/**
 * The lifecycle observer is itself the handler that the component hands out.
 */
@Module
public class TimedBackgroundModule {
    @Provides
    public TimedBackgroundHandler createHandler(TimedBackgroundLifecycleObserver observer) {
        return observer;
    }
}
