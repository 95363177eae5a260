// Stand-in for the company's server instance (it can't be had here): the alerts a write-back
// answers with. A sys_sg_write_back_alert record (action: the write-back action, condition: an
// encoded query on the action's table, type info|warning|error, title, message, order) is
// answered, in its order, after the action ran on a record that its condition then matches; the
// message's "${field}" takes that field's value of the record.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class WriteBackAlerts {

    private WriteBackAlerts() {
    }

    /** The AlertModels of the action's alerts whose condition the updated record matches; empty for none. */
    static JsonArray alerts(Records records, JsonObject action, String table, String sysId) {
        JsonArray alerts = new JsonArray();
        JsonObject record = records.get(table, sysId);
        for (JsonObject a : records.query("sys_sg_write_back_alert",
                "action=" + Records.text(action, "sys_id") + "^ORDERBYorder")) {
            String condition = Records.text(a, "condition");
            if (record == null || records.query(table, "sys_id=" + sysId + (condition.isEmpty() ? "" : "^" + condition)).isEmpty()) {
                continue;
            }
            String message = Records.text(a, "message");
            for (Map.Entry<String, ?> field : record.entrySet()) {
                message = message.replace("${" + field.getKey() + "}", Records.text(record, field.getKey()));
            }
            JsonObject alert = new JsonObject();
            alert.addProperty("Type", Records.text(a, "type").isEmpty() ? "info" : Records.text(a, "type"));
            alert.addProperty("Title", Records.text(a, "title"));
            alert.addProperty("Body", message);
            alerts.add(alert);
        }
        return alerts;
    }
}
