// Stand-in for the company's server instance (it can't be had here): the push notification inbox
// the app reads and changes - the user's notifications of a push app, page by page, their read
// state and their removal - answered from the records of sys_push_notification (user, app, read,
// and notification: the wrapper the app shows, payload.data with its mobileRequestId, and sentOn).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PushEndpoints {

    private static final String TABLE = "sys_push_notification";

    private final InstanceServer server;
    private final Records records;

    PushEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/push/{platform}/{appName}/notifications", false, this::notifications);
        server.route("DELETE", "/api/now/push/{platform}/{appName}/notification/remove", false, this::remove);
        server.route("PUT", "/api/now/push/{platform}/{appName}/notification/status/{state}", false, this::status);
    }

    /** The user's notifications of the app, newest first. */
    private List<JsonObject> inbox(Call call) {
        return records.query(TABLE, "user=" + Records.text(call.user, "sys_id") + "^app=" + call.vars.get("appName")
                + "^ORDERBYDESCsys_created_on");
    }

    private static String requestId(JsonObject record) {
        JsonObject notification = record.getAsJsonObject("notification");
        return notification.getAsJsonObject("payload").getAsJsonObject("data").get("mobileRequestId").getAsString();
    }

    private static boolean isRead(JsonObject record) {
        return record.has("read") && record.get("read").getAsBoolean();
    }

    /** The records whose mobileRequestId is in the comma-separated list, or all of them for none. */
    private List<JsonObject> selected(Call call, List<String> requestIds) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject record : inbox(call)) {
            if (requestIds == null || requestIds.contains(requestId(record))) {
                selected.add(record);
            }
        }
        return selected;
    }

    /** NotificationOperationResult: success with the unread count left. */
    private JsonObject operationResult(Call call) {
        int unread = 0;
        for (JsonObject record : inbox(call)) {
            if (!isRead(record)) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("badgeCount", unread);
        result.addProperty("unreadPushTypeCount", unread);
        return result;
    }

    /** PushNotificationsList: one page (sysparm_offset, sysparm_limit) with the counts. */
    private void notifications(Call call) throws IOException {
        List<JsonObject> inbox = inbox(call);
        int offset = call.param("sysparm_offset") == null ? 0 : Integer.parseInt(call.param("sysparm_offset"));
        int limit = call.param("sysparm_limit") == null ? inbox.size() : Integer.parseInt(call.param("sysparm_limit"));
        JsonArray page = new JsonArray();
        int unread = 0;
        for (int i = 0; i < inbox.size(); i++) {
            JsonObject record = inbox.get(i);
            if (!isRead(record)) {
                unread++;
            }
            if (i >= offset && i < offset + limit) {
                JsonObject wrapper = record.getAsJsonObject("notification").deepCopy();
                wrapper.addProperty("read", isRead(record));
                page.add(wrapper);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("badgeCount", unread);
        list.addProperty("totalPushTypeCount", inbox.size());
        list.addProperty("unreadPushTypeCount", unread);
        list.add("notifications", page);
        call.json(200, Call.result(list));
    }

    /** Removes the notifications named by mobileRequestIds (all of the user's when absent). */
    private void remove(Call call) throws IOException {
        String ids = call.param("mobileRequestIds");
        for (JsonObject record : selected(call, ids == null ? null : Arrays.asList(ids.split(",")))) {
            records.delete(TABLE, Records.text(record, "sys_id"));
        }
        call.json(200, Call.result(operationResult(call)));
    }

    /** Marks the notifications of the body's mobileRequestIds read (state "read") or unread. */
    private void status(Call call) throws IOException {
        List<String> ids = new ArrayList<>();
        JsonObject body = call.jsonObject();
        if (body.has("mobileRequestIds")) {
            for (JsonElement id : body.getAsJsonArray("mobileRequestIds")) {
                ids.add(id.getAsString());
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("read", "read".equals(call.vars.get("state")));
        for (JsonObject record : selected(call, ids)) {
            records.update(TABLE, Records.text(record, "sys_id"), fields);
        }
        call.json(200, Call.result(operationResult(call)));
    }
}
