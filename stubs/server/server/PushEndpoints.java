// Stand-in for the company's server instance (it can't be had here): the push notification inbox
// the app reads and changes - the user's notifications of a push app, page by page, their read
// state and their removal - answered from the records of sys_push_notification (user, app, read,
// and notification: the wrapper the app shows, payload.data with its mobileRequestId, and sentOn);
// and the notification preferences - categories (sys_notification_category: name), channels
// (sys_notification_channel: name, active, readonly) and the preferences of a category
// (sys_notification_preference: name, category, notification, active, and records: one per channel
// with sys_id, table, channel {sys_id, name}, readonly, active) - with their updates; and the
// action buttons of a pushed notification (sys_push_action: field, value, message) run on a record.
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
        server.route("GET", "/api/now/v1/notification/preference/category", false, this::categories);
        server.route("GET", "/api/now/v1/notification/preference/channel", false, this::channels);
        server.route("POST", "/api/now/v1/notification/preference/channel", false, this::updateChannel);
        server.route("GET", "/api/now/v1/notification/preference", false, this::preferences);
        server.route("POST", "/api/now/v1/notification/preference", false, this::updatePreference);
        server.route("POST", "/api/now/sg/push/action", false, this::action);
    }

    /**
     * AlertResponse of a notification's action button (body: action_id, context {RecordId,
     * TableName}, push_id, screen_id, reply_text): the sys_push_action record of action_id (field,
     * value, message) sets its field to its value on the context's record, the call is kept in
     * sys_push_action_response (user, action, table, record, push, screen, reply) and the action's
     * message is the alert.
     */
    private void action(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonObject action = records.get("sys_push_action", Records.text(body, "action_id"));
        if (action == null) {
            call.error(404, "No Record found", "Push action " + Records.text(body, "action_id"));
            return;
        }
        JsonObject context = body.has("context") && body.get("context").isJsonObject() ? body.getAsJsonObject("context") : new JsonObject();
        String table = Records.text(context, "TableName");
        String record = Records.text(context, "RecordId");
        if (!Records.text(action, "field").isEmpty() && !table.isEmpty() && records.get(table, record) != null) {
            JsonObject fields = new JsonObject();
            fields.addProperty(Records.text(action, "field"), Records.text(action, "value"));
            records.update(table, record, fields);
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("user", Records.text(call.user, "sys_id"));
        kept.addProperty("action", Records.text(action, "sys_id"));
        kept.addProperty("table", table);
        kept.addProperty("record", record);
        kept.addProperty("push", Records.text(body, "push_id"));
        kept.addProperty("screen", Records.text(body, "screen_id"));
        kept.addProperty("reply", Records.text(body, "reply_text"));
        records.insert("sys_push_action_response", kept);
        JsonObject alert = new JsonObject();
        alert.addProperty("Type", "info");
        alert.addProperty("Body", Records.text(action, "message"));
        JsonArray alerts = new JsonArray();
        alerts.add(alert);
        JsonObject response = new JsonObject();
        response.add("Alerts", alerts);
        call.json(200, response);
    }

    private static JsonObject category(JsonObject record) {
        JsonObject category = new JsonObject();
        category.addProperty("sys_id", Records.text(record, "sys_id"));
        category.addProperty("name", Records.text(record, "name"));
        return category;
    }

    /** NotificationSettingsCategoriesResponse: every category, by name. */
    private void categories(Call call) throws IOException {
        JsonArray categories = new JsonArray();
        for (JsonObject record : records.query("sys_notification_category", "ORDERBYname")) {
            categories.add(category(record));
        }
        JsonObject response = new JsonObject();
        response.add("Categories", categories);
        call.json(200, Call.result(response));
    }

    /** NotificationSettingsChannelResponse: every channel with its state. */
    private void channels(Call call) throws IOException {
        JsonArray channels = new JsonArray();
        for (JsonObject record : records.query("sys_notification_channel", "ORDERBYname")) {
            JsonObject channel = new JsonObject();
            channel.addProperty("SysId", Records.text(record, "sys_id"));
            channel.addProperty("Name", Records.text(record, "name"));
            channel.addProperty("Active", record.has("active") && record.get("active").getAsBoolean());
            channel.addProperty("ReadOnly", record.has("readonly") && record.get("readonly").getAsBoolean());
            channels.add(channel);
        }
        JsonObject response = new JsonObject();
        response.add("Channels", channels);
        call.json(200, Call.result(response));
    }

    /** Turns the channel of the body's channel.sys_id on or off (channel.active). */
    private void updateChannel(Call call) throws IOException {
        JsonObject channel = call.jsonObject().getAsJsonObject("channel");
        JsonObject fields = new JsonObject();
        fields.add("active", channel.get("active"));
        JsonObject updated = records.update("sys_notification_channel", Records.text(channel, "sys_id"), fields);
        if (updated == null) {
            call.error(404, "No Record found", "Channel " + Records.text(channel, "sys_id"));
        } else {
            call.json(200, Call.result(updated));
        }
    }

    /** NotificationCategoryPreferencesResponse: the preferences of the category parameter. */
    private void preferences(Call call) throws IOException {
        JsonObject category = records.get("sys_notification_category", call.param("category"));
        JsonArray preferences = new JsonArray();
        for (JsonObject record : records.query("sys_notification_preference", "category=" + call.param("category") + "^ORDERBYname")) {
            JsonObject preference = new JsonObject();
            preference.addProperty("name", Records.text(record, "name"));
            preference.add("category", category == null ? new JsonObject() : category(category));
            JsonObject notification = new JsonObject();
            notification.addProperty("sys_id", Records.text(record, "notification"));
            preference.add("notification", notification);
            preference.add("records", record.has("records") ? record.get("records") : new JsonArray());
            preference.addProperty("active", record.has("active") && record.get("active").getAsBoolean());
            preferences.add(preference);
        }
        JsonObject response = new JsonObject();
        response.add("Preferences", preferences);
        call.json(200, Call.result(response));
    }

    /**
     * UpdateIndividualNotificationPreferenceResponse: sets "enabled" on the channel record of the
     * preference of notification_id, and answers with the records of that preference.
     */
    private void updatePreference(Call call) throws IOException {
        JsonObject request = call.jsonObject().getAsJsonObject("preference");
        String channelId = Records.text(request, "channel");
        for (JsonObject record : records.query("sys_notification_preference", "notification=" + Records.text(request, "notification_id"))) {
            JsonArray channelRecords = record.has("records") ? record.getAsJsonArray("records") : new JsonArray();
            for (JsonElement element : channelRecords) {
                JsonObject channelRecord = element.getAsJsonObject();
                if (channelId.equals(Records.text(channelRecord.getAsJsonObject("channel"), "sys_id"))) {
                    channelRecord.add("active", request.get("enabled"));
                }
            }
            JsonObject fields = new JsonObject();
            fields.add("records", channelRecords);
            records.update("sys_notification_preference", Records.text(record, "sys_id"), fields);
            JsonObject response = new JsonObject();
            response.add("records", channelRecords);
            call.json(200, Call.result(response));
            return;
        }
        call.error(404, "No Record found", "Notification " + Records.text(request, "notification_id"));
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
