// Stand-in for the Intune MAM SDK's MAMAppConfigManager (the SDK is not served here): the app config lookup; no implementation exists without the SDK.
package com.microsoft.intune.mam.policy.appconfig;

public interface MAMAppConfigManager {

    MAMAppConfig getAppConfig(String identity);
}
