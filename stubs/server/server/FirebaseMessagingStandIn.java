// Stand-in for Firebase Cloud Messaging's token service, which runs in the device's Play services
// and Google's servers (neither can be had here): FirebaseMessaging.getToken() answers the
// registration token FCM issued to this app instance - made once per FirebaseMessaging (one per
// FirebaseApp), and the same on every later call, as FCM keeps it until it is deleted.
// Installed for every test as a Robolectric shadow (src/test/resources/robolectric.properties).
package server;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;
import java.util.Base64;

@Implements(FirebaseMessaging.class)
public class FirebaseMessagingStandIn {

    private String token;

    @Implementation
    protected synchronized Task<String> getToken() {
        if (token == null) {
            byte[] bytes = new byte[105];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return Tasks.forResult(token);
    }
}
