// Stand-in for the Intune MAM SDK's MAMAppConfig (the SDK is not served here): the app config values by key.
package com.microsoft.intune.mam.policy.appconfig;

public interface MAMAppConfig {

    enum BooleanQueryType {
        Any
    }

    enum StringQueryType {
        Any
    }

    Boolean getBooleanForKey(String key, BooleanQueryType queryType);

    String getStringForKey(String key, StringQueryType queryType);
}
