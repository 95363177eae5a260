// Stand-in for the company's server instance (it can't be had here): the synchronize call of the
// app's offline outbox (POST /api/now/sg/offline/synchronize). Each write-back the app kept while
// offline (SubmitActionRequests: ActionId, SubmittedForm.Fields: Id, Value) runs as an online
// write-back does (WriteBackEndpoints): the record of the action's table (sys_sg_write_back_action:
// name, table) named by the submitted sys_id takes the other submitted values. The answer holds
// one result per request, in their order (Results: Alerts), an info alert that names the action
// and the record, or an error alert for an unknown action or record.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class OfflineEndpoints {

    private final InstanceServer server;
    private final Records records;

    OfflineEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("POST", "/api/now/sg/offline/synchronize", false, this::synchronize);
    }

    /** OfflineWriteBackActionsSynchronizeResponse: one execution result per submitted request. */
    private void synchronize(Call call) throws IOException {
        JsonArray results = new JsonArray();
        JsonElement requests = call.jsonObject().get("SubmitActionRequests");
        if (requests instanceof JsonArray) {
            for (JsonElement request : requests.getAsJsonArray()) {
                results.add(run(request.getAsJsonObject()));
            }
        }
        JsonObject response = new JsonObject();
        response.add("Results", results);
        call.json(200, response);
    }

    /** OfflineWriteBackExecutionResult of one kept write-back. */
    private JsonObject run(JsonObject request) {
        JsonObject action = records.get("sys_sg_write_back_action", Records.text(request, "ActionId"));
        if (action == null) {
            return result("error", "No Record found", "Action " + Records.text(request, "ActionId"));
        }
        JsonObject values = WriteBackEndpoints.submittedValues(request.get("SubmittedForm"));
        String table = Records.text(action, "table");
        String sysId = values.has("sys_id") ? values.remove("sys_id").getAsString() : "";
        JsonObject record = records.get(table, sysId);
        if (record == null) {
            return result("error", "No Record found", "Record " + table + " " + sysId);
        }
        records.update(table, sysId, values);
        return result("info", Records.text(action, "name"), Records.text(action, "name") + ": " + Records.text(record, "number") + " updated");
    }

    private static JsonObject result(String type, String title, String body) {
        JsonObject alert = new JsonObject();
        alert.addProperty("Type", type);
        alert.addProperty("Title", title);
        alert.addProperty("Body", body);
        JsonArray alerts = new JsonArray();
        alerts.add(alert);
        JsonObject result = new JsonObject();
        result.add("Alerts", alerts);
        return result;
    }
}
