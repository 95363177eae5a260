// Stand-in for the company's server instance (it can't be had here): impersonation. A user whose
// roles allow it (admin, impersonator) lists the instance's users and acts as one of them; from then
// on the calls of that user's session are answered as the impersonated user's, until the session
// impersonates its own user again. Kept in sys_impersonation records (user: the signed-in user,
// impersonated: the user acted as).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ImpersonationEndpoints {

    /** Users answered a page. */
    private static final int PAGE = 50;

    private final InstanceServer server;
    private final Records records;

    ImpersonationEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/sg/impersonation/users", false, this::users);
        server.route("POST", "/api/now/ui/impersonate/{userId}", false, this::impersonate);
    }

    /** Whether the roles of this (signed-in, not impersonated) user allow impersonation. */
    static boolean canImpersonate(JsonObject user) {
        String roles = "," + Records.text(user, "roles").replace(" ", "") + ",";
        return roles.contains(",admin,") || roles.contains(",impersonator,");
    }

    /** The user the signed-in user acts as: the impersonated one, or the user itself. */
    static JsonObject actingAs(Records records, JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject impersonation = records.find("sys_impersonation", "user", Records.text(user, "sys_id"));
        JsonObject impersonated = impersonation == null ? null : records.get("sys_user", Records.text(impersonation, "impersonated"));
        return impersonated != null ? impersonated : user;
    }

    /**
     * ImpersonateListResponse: the active users whose user name or name holds the filter (any case),
     * by name, PAGE from start on; NextStart is -1 after the last page.
     */
    private void users(Call call) throws IOException {
        if (!canImpersonate(call.originalUser)) {
            call.error(403, "Insufficient rights", "The user may not impersonate");
            return;
        }
        String filter = call.param("filter") == null ? "" : call.param("filter").toLowerCase(Locale.ROOT);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject u : records.query("sys_user", "active=true^ORDERBYname")) {
            if (Records.text(u, "user_name").toLowerCase(Locale.ROOT).contains(filter)
                    || Records.text(u, "name").toLowerCase(Locale.ROOT).contains(filter)) {
                matching.add(u);
            }
        }
        int start = 0;
        String startParam = call.param("start");
        if (startParam != null && startParam.matches("\\d{1,9}")) {
            start = Integer.parseInt(startParam);
        }
        JsonArray users = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE, matching.size()); i++) {
            JsonObject u = matching.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("UserName", Records.text(u, "user_name"));
            item.addProperty("DisplayName", Records.text(u, "name").isEmpty() ? Records.text(u, "user_name") : Records.text(u, "name"));
            item.addProperty("Id", Records.text(u, "sys_id"));
            users.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("TotalAvailable", matching.size());
        json.addProperty("NextStart", start + PAGE < matching.size() ? start + PAGE : -1);
        json.add("Users", users);
        call.json(200, json);
    }

    /**
     * Acts as the given active user from now on; the signed-in user's own id ends the impersonation.
     * ImpersonateUserResponse: the signed-in user and the user now acted as.
     */
    private void impersonate(Call call) throws IOException {
        JsonObject original = call.originalUser;
        if (!canImpersonate(original)) {
            call.error(403, "Insufficient rights", "The user may not impersonate");
            return;
        }
        JsonObject target = records.get("sys_user", call.vars.get("userId"));
        if (target == null || !"true".equals(Records.text(target, "active"))) {
            call.error(404, "No Record found", "No active user " + call.vars.get("userId"));
            return;
        }
        String originalId = Records.text(original, "sys_id");
        for (JsonObject existing : records.query("sys_impersonation", "user=" + originalId)) {
            records.delete("sys_impersonation", Records.text(existing, "sys_id"));
        }
        if (!originalId.equals(Records.text(target, "sys_id"))) {
            JsonObject impersonation = new JsonObject();
            impersonation.addProperty("user", originalId);
            impersonation.addProperty("impersonated", Records.text(target, "sys_id"));
            records.insert("sys_impersonation", impersonation);
        }
        JsonObject result = new JsonObject();
        result.addProperty("user", originalId);
        result.addProperty("impersonatedUser", Records.text(target, "sys_id"));
        call.json(200, Call.result(result));
    }
}
