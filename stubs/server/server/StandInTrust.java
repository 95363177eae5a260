package server;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Test helper: the JVM trusts the stand-in's certificate before each test's Application starts
 * (InstanceServer.trustStandIn), so HTTP clients the app builds at its start reach the https
 * stand-in that the test starts afterwards.
 */
public final class StandInTrust implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            InstanceServer.trustStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
