// Stand-in for the Intune MAM SDK's MAMComponents (the SDK is not served here): without the SDK no MAM component is present, so every lookup gives null.
package com.microsoft.intune.mam.client.app;

public final class MAMComponents {

    private MAMComponents() {
    }

    public static <T> T get(Class<T> componentClass) {
        return null;
    }
}
