/*
 * Signs in and closes the tab screen, then checks where the account was stored. The system
 * AccountManager must hold no account of the app's type. The app's own account database must hold
 * exactly one row, whose account JSON has that type and whose userData authState contains one of
 * the access tokens the server issued to admin.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The account of a sign-in: the app keeps it, of the account type its authenticator service
 * declares (res/xml/authenticator_start.xml), in its own account database ("account-db", through
 * AccountManagerWrapper), not in the system's AccountManager; it holds the tokens the instance gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SystemAccountTest {

    /**
     * Must equal the account type the app's authenticator declares, or both the AccountManager
     * check and the type check below stop meaning anything.
     */
    private static final String ACCOUNT_TYPE = "com.zennetec.requestor.mam.intune.account";

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInKeepsTheAccountWithTheInstancesTokens() throws Exception {
        // The scenario is closed straight away, since only what the sign-in stored matters.
        SignIn.toTabs(server, "admin", "admin").close();
        Context context = RuntimeEnvironment.getApplication();
        // No system account of this type may exist after sign-in.
        assertEquals(0, AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("account-db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // account and userData each hold a JSON string, parsed below.
        try (Cursor rows = db.rawQuery("SELECT account, userData FROM AccountEntity", null)) {
            // Exactly one row: a single sign-in must not leave duplicate accounts.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            JsonObject account = JsonParser.parseString(rows.getString(0)).getAsJsonObject();
            assertEquals(ACCOUNT_TYPE, Records.text(account, "accountType"));
            // authState is a string field inside the userData JSON, so the test only looks for the
            // token's text within it.
            String authState = Records.text(JsonParser.parseString(rows.getString(1)).getAsJsonObject(), "authState");
            // Looks up admin's sys_id to select only that user's credentials on the server.
            String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
            // Passes if any access token the server holds for admin appears inside authState.
            assertTrue(server.records().query("oauth_credential", "type=access_token^user=" + admin).stream()
                    .anyMatch(token -> authState.contains(Records.text(token, "token"))));
        } finally {
            // Closed in finally, so a failing assertion does not leave the database open.
            db.close();
        }
    }
}
