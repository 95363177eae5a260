package server;

import androidx.core.content.FileProvider;

import app.data2.SdkManager;

import com.google.firebase.FirebaseApp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helper: Robolectric keeps static fields between the tests of one sandbox, where a device
 * starts each app in a new process. Each test's Application starts without the previous test's
 * Firebase apps (the app's named push app could not be made again), SDK manager (the previous
 * test's instance and session would stay signed in) and file provider roots (those of the previous
 * test's app folders).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
        try {
            Field instance = SdkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
