package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.torvivex.ui.ScanQrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.SignInBrowser;
import server.StartApp;

/**
 * Device registration: an instance that requires trusted devices sends the launcher's sign-in to
 * the registration screen first; the user scans the registration QR code, the device registers,
 * and its network token then goes on the calls after sign-in. A user who skips the registration
 * signs in with no token. A code that is no registration code is refused on the scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DeviceRegistrationTest {

    private InstanceServer server;
    private Activity activity;
    private Intent sso;
    private ActivityScenario<Activity> login;
    private Activity loginActivity;
    private Intent registration;
    private ActivityScenario<Activity> register;
    private Activity registerActivity;
    private Intent scan;
    private ActivityScenario<Activity> scanner;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        server.setProperty("glide.device_trust.enabled", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void scannedDeviceSignsItsCalls() throws Exception {
        ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class);
        ScanQrActivity scanActivity = openScanner(launcher);
        // The code the camera read, handed on as the scanner's result listener does.
        scanActivity.viewModel.onQrCodeScanned("otpauth://totp/admin?secret=JBSWY3DPEHPK3PXP");
        SignIn.await(scanActivity::isFinishing);
        Instrumentation.ActivityResult scanned = scanner.getResult();
        shadowOf(registerActivity).receiveResult(scan, scanned.getResultCode(), scanned.getResultData());
        signInAfterRegistration();

        List<JsonObject> devices = server.records().query("sys_sg_device", "registration_key=JBSWY3DPEHPK3PXP");
        assertEquals(1, devices.size());
        String device = Records.text(devices.get(0), "sys_id");
        SignIn.await(() -> !Records.text(server.records().get("sys_sg_device", device), "last_signed_call").isEmpty());
        launcher.close();
    }

    @Test
    public void skippedRegistrationSignsInWithoutADeviceToken() throws Exception {
        server.setProperty("glide.device_trust.show_skip", "true");
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            openRegistration(launcher);
            assertEquals(View.VISIBLE, registerActivity.findViewById(R.id.secondaryButton).getVisibility());
            registerActivity.findViewById(R.id.secondaryButton).performClick();
            // The sign-in's calls reach the tab screen: a network token of no registered device
            // would be refused.
            assertEquals(TabsActivity.class.getName(), signInAfterRegistration().getComponent().getClassName());
            assertTrue(server.records().query("sys_sg_device", "").isEmpty());
        }
    }

    @Test
    public void codeThatIsNoRegistrationCodeIsRefusedOnTheScanner() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            ScanQrActivity scanActivity = openScanner(launcher);
            scanActivity.viewModel.onQrCodeScanned("mailto:fleet@example.com");
            String error = scanActivity.getString(R.string.qr_format_error);
            SignIn.await(() -> StartApp.texts(scanActivity.getWindow().getDecorView(), new ArrayList<>()).contains(error));
            assertFalse(scanActivity.isFinishing());
            assertTrue(server.records().query("sys_sg_device", "").isEmpty());
        }
    }

    /**
     * Signs in from the launcher: the instance sends the sign-in to the registration screen first,
     * whose Scan button opens the scanner.
     */
    private ScanQrActivity openScanner(ActivityScenario<EnvironmentsActivity> launcher) throws Exception {
        openRegistration(launcher);
        registerActivity.findViewById(R.id.primaryButton).performClick();
        scan = SignIn.awaitStarted(registerActivity);
        scanner = ActivityScenario.launchActivityForResult(scan);
        return (ScanQrActivity) SignIn.shown(scanner);
    }

    /** Signs in from the launcher up to the registration screen the instance sends it to first. */
    private void openRegistration(ActivityScenario<EnvironmentsActivity> launcher) throws Exception {
        // A device starts the app's declared content providers with its process (Robolectric
        // creates them on first use): ML Kit's start. This device has no camera (CameraX's camera2
        // implementation needs one) and the camera permission is not granted, so the scanner never
        // starts a preview.
        // The device's name (Settings > About), which the registration sends.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVICE_NAME, "Pixel 8");
        SignIn.startBarcodeLibraries();
        SignInBrowser.install(RuntimeEnvironment.getApplication());
        activity = SignIn.submitUrl(launcher, server.baseUrl());
        sso = SignIn.awaitStarted(activity);
        login = ActivityScenario.launchActivityForResult(sso);
        loginActivity = SignIn.shown(login);

        // The registration screen comes first.
        registration = SignIn.awaitStarted(loginActivity);
        register = ActivityScenario.launchActivityForResult(registration);
        registerActivity = SignIn.shown(register);
    }

    /**
     * Once the registration screen finishes, the sign-in as usual; returns what the launcher
     * starts then.
     */
    private Intent signInAfterRegistration() throws Exception {
        SignIn.await(registerActivity::isFinishing);
        Instrumentation.ActivityResult registered = register.getResult();
        shadowOf(loginActivity).receiveResult(registration, registered.getResultCode(), registered.getResultData());
        Intent browser = SignIn.awaitStarted(loginActivity);
        shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, SignInBrowser.signIn(server, browser, "admin", "admin"));
        SignIn.await(loginActivity::isFinishing);
        Instrumentation.ActivityResult result = login.getResult();
        shadowOf(activity).receiveResult(sso, result.getResultCode(), result.getResultData());
        return SignIn.awaitStarted(activity);
    }
}
