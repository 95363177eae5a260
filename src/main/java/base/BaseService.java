package base;

import com.microsoft.intune.mam.client.app.MAMService;

import dagger.android.AndroidInjection;

/**
 * Base of the app's services: the service's fields are injected when it is created.
 */
public abstract class BaseService extends MAMService {

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
