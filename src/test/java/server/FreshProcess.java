package server;

import app.data2.SdkManager;

import com.google.firebase.FirebaseApp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Test helper: Robolectric keeps static fields between the tests of one sandbox, where a device
 * starts each app in a new process. Each test's Application starts without the previous test's
 * Firebase apps (the app's named push app could not be made again) and SDK manager (the previous
 * test's instance and session would stay signed in).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
        try {
            Field instance = SdkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
