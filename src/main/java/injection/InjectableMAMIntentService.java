package injection;

import android.app.IntentService;

import dagger.android.AndroidInjection;

/**
 * Base of the app's intent services: the service's fields are injected when it is created, and
 * each start intent is handled on the service's worker thread.
 */
@SuppressWarnings("deprecation")
public abstract class InjectableMAMIntentService extends IntentService {

    protected InjectableMAMIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
