// Stand-in for the browser the app's sign-in opens (Robolectric has none), talking to InstanceServer,
// the stand-in for the company's server instance: install() adds a browser package that AppAuth's
// BrowserSelector accepts; signIn() takes the authorization intent the app started
// (AuthorizationManagementActivity's, extra "authRequest"), logs in on the instance's page
// (oauth_auth.do) and gives back the result intent the app's onActivityResult reads.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

import java.io.IOException;

public final class SignInBrowser {

    public static final String PACKAGE = "com.android.chrome";

    private SignInBrowser() {
    }

    /** Installs a signed browser that opens http and https links (the intent AppAuth queries). */
    public static void install(Context context) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = PACKAGE;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PACKAGE;
        pkg.versionName = "120.0";
        pkg.applicationInfo = app;
        pkg.signatures = new Signature[]{new Signature("0a1b2c3d")};
        shadowOf(context.getPackageManager()).installPackage(pkg);

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = PACKAGE;
        browser.activityInfo.name = PACKAGE + ".Main";
        browser.activityInfo.applicationInfo = app;
        browser.filter = filter;
        Intent query = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(query, browser);
    }

    /**
     * Signs in as the user on the page of the authorization request the app started, and returns
     * the intent the app gets back: the code on success, the instance's error otherwise.
     * A wrong password throws IOException with the page's message (the page stays open).
     */
    public static Intent signIn(InstanceServer server, Intent started, String userName, String password)
            throws IOException, JSONException {
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest"));
        Uri redirect = Uri.parse(server.browserSignIn(request.toUri().toString(), userName, password));
        if (redirect.getQueryParameter("error") != null) {
            return AuthorizationException.fromOAuthRedirect(redirect).toIntent();
        }
        return new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent();
    }
}
