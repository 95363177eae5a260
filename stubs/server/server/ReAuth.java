// Stand-in for the company's server instance (it can't be had here): re-authentication before a
// protected write-back. A write-back action whose sys_sg_write_back_action record has
// reauthenticate "required" or "required-single-use" runs only when the call carries a
// Reauth-Token header naming a live access token of the signed-in user (the token of the sign-in
// the app runs again for the action). Otherwise the call is refused with 400 and the
// Reauth-Status-Code header the app reads: -4 when the token belongs to another user, -1 else.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;

final class ReAuth {

    private ReAuth() {
    }

    /** False when the write-back was refused (the answer is sent). */
    static boolean check(Records records, OAuthEndpoints oauth, Call call) throws IOException {
        if (!call.method.equals("POST") || !call.path.equals("/api/now/sg/writeback") || call.param("ActionId") == null) {
            return true;
        }
        JsonObject action = records.get("sys_sg_write_back_action", call.param("ActionId"));
        String reauthenticate = action == null ? "" : Records.text(action, "reauthenticate");
        if (!reauthenticate.equalsIgnoreCase("required") && !reauthenticate.equalsIgnoreCase("required-single-use")) {
            return true;
        }
        String token = call.header("Reauth-Token");
        JsonObject user = token == null || token.isEmpty() ? null : oauth.userOfAccessToken(token);
        if (user != null && call.originalUser != null
                && Records.text(user, "sys_id").equals(Records.text(call.originalUser, "sys_id"))) {
            return true;
        }
        call.exchange.getResponseHeaders().set("Reauth-Status-Code", user == null ? "-1" : "-4");
        call.error(400, "Re-authentication failed", "The action " + Records.text(action, "name") + " requires re-authentication");
        return false;
    }
}
