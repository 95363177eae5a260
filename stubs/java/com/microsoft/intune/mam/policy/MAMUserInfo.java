// Stand-in for the Intune MAM SDK's MAMUserInfo (the SDK is not served here): the enrolled-user lookup; no implementation exists without the SDK.
package com.microsoft.intune.mam.policy;

public interface MAMUserInfo {

    String getPrimaryUser();
}
