// Stand-in for the Intune MAM SDK's MAMComponents (the SDK is not served here): without the SDK no
// MAM component is present, so every lookup gives null, except the app config manager: as managed
// configuration reaches apps on a device, its app config hands out the app's managed restrictions
// (RestrictionsManager.getApplicationRestrictions).
package com.microsoft.intune.mam.client.app;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig;
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfigManager;

public final class MAMComponents {

    private MAMComponents() {
    }

    public static <T> T get(Class<T> componentClass) {
        Application application = ActivityThread.currentApplication();
        if (componentClass == MAMAppConfigManager.class && application != null) {
            RestrictionsManager restrictions = (RestrictionsManager) application.getSystemService(Context.RESTRICTIONS_SERVICE);
            MAMAppConfigManager manager = identity -> restrictionsConfig(restrictions.getApplicationRestrictions());
            return componentClass.cast(manager);
        }
        return null;
    }

    /**
     * The app config of the managed restrictions: a key's value, null when it is not set; none
     * while the app has no restrictions (null).
     */
    private static MAMAppConfig restrictionsConfig(Bundle restrictions) {
        if (restrictions == null) {
            return null;
        }
        return new MAMAppConfig() {
            @Override
            public Boolean getBooleanForKey(String key, BooleanQueryType queryType) {
                return restrictions.containsKey(key) ? restrictions.getBoolean(key) : null;
            }

            @Override
            public String getStringForKey(String key, StringQueryType queryType) {
                return restrictions.getString(key);
            }
        };
    }
}
