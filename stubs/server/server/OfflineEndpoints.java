// Stand-in for the company's server instance (it can't be had here): the synchronize call of the
// app's offline outbox (POST /api/now/sg/offline/synchronize). Each write-back the app kept while
// offline (SubmitActionRequests: ActionId, SubmittedForm.Fields: Id, Value) runs as an online
// write-back does (WriteBackEndpoints): the record of the action's table (sys_sg_write_back_action:
// name, table) named by the submitted sys_id takes the other submitted values; one of a parameter
// screen (ParameterData.InputValues) adds a record of them, as ParameterEndpoints.writeBack. The answer holds
// one result per request, in their order (Results: Alerts), an info alert that names the action
// and the record, or an error alert for an unknown action or record.
// Also the offline cache the app downloads (generate, retrieve, schedule_generate; see generate),
// and the agent's schedule (sg/schedule/{user_id}).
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
        server.route("GET", "/api/now/sg/schedule/{user_id}", false, this::schedule);
        for (String v : new String[]{"", "/v2"}) {
            server.route("GET", "/api/now" + v + "/sg/offline/generate", false, this::generate);
            server.route("GET", "/api/now" + v + "/sg/offline/schedule_generate", false, this::scheduleGenerate);
            server.route("GET", "/api/now" + v + "/sg/offline/retrieve/{token}", false, this::retrieve);
        }
    }

    /**
     * The offline cache: generating one keeps a sys_offline_cache record for the user (its sys_id is
     * the result token, OfflineGenerateResponse); a scheduled generation (the refresh job's call)
     * keeps one the same way, whose token the instance sends in its scheduled-download push.
     */
    private void generate(Call call) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("ResultToken", newCache(call, "requested"));
        response.add("Attachments", new JsonArray());
        call.json(200, Call.result(response));
    }

    private void scheduleGenerate(Call call) throws IOException {
        newCache(call, "scheduled");
        call.json(200, new JsonObject());
    }

    private String newCache(Call call, String source) {
        return records.add("sys_offline_cache", "user", Records.text(call.user, "sys_id"), "source", source);
    }

    /**
     * The payload of a generated cache of the user (OfflinePayloadProcessor): its token as ResultId,
     * the user's client set-up (UserClient, as sg/user_client serves it, which the app reads offline),
     * the documents of the instance's list screens (as sg/document serves them), the time it was made
     * and its expiry: the record's expires (epoch ms) if it has one, else a week later (MY CHOICE).
     * 404 for a token the user has no cache under.
     */
    private void retrieve(Call call) throws IOException {
        JsonObject cache = records.get("sys_offline_cache", call.vars.get("token"));
        if (cache == null || !Records.text(cache, "user").equals(Records.text(call.user, "sys_id"))) {
            call.error(404, "No Record found", "Offline cache " + call.vars.get("token"));
            return;
        }
        DocumentEndpoints documents = new DocumentEndpoints(server);
        JsonArray list = new JsonArray();
        for (JsonObject screen : records.query("sys_sg_screen", "type=Template-List")) {
            JsonObject document = documents.screenDocument(screen, new JsonObject(), null);
            if (document != null) {
                list.add(document);
            }
        }
        long made = cache.get("sys_created_on").getAsLong();
        JsonObject payload = new JsonObject();
        payload.addProperty("ResultId", Records.text(cache, "sys_id"));
        payload.addProperty("Timestamp", made);
        payload.addProperty("RefreshTimestamp", made);
        payload.addProperty("ExpirationDate", cache.has("expires") ? cache.get("expires").getAsLong() : made + 7L * 24 * 60 * 60 * 1000);
        payload.add("Documents", list);
        payload.add("UserClient", new MobileEndpoints(server).userClient(call.user));
        call.json(200, payload);
    }

    /**
     * The agent's working days (AgentDailySchedule: Start, End, epoch ms) that the offline cache's
     * reminders and expiry alarm follow: the user's sys_agent_schedule records (user, start, end),
     * in the order they start (the table and its fields are MY CHOICE).
     */
    private void schedule(Call call) throws IOException {
        JsonArray days = new JsonArray();
        for (JsonObject day : records.query("sys_agent_schedule", "user=" + call.vars.get("user_id") + "^ORDERBYstart")) {
            JsonObject daily = new JsonObject();
            daily.addProperty("Start", Long.parseLong(Records.text(day, "start")));
            daily.addProperty("End", Long.parseLong(Records.text(day, "end")));
            days.add(daily);
        }
        call.json(200, Call.result(days));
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
        String table = Records.text(action, "table");
        if (request.get("ParameterData") instanceof JsonObject
                && request.getAsJsonObject("ParameterData").get("InputValues") instanceof JsonObject) {
            records.insert(table, ParameterEndpoints.inputValues(request.get("ParameterData")));
            return result("info", Records.text(action, "name"), Records.text(action, "name") + ": " + table + " record added");
        }
        JsonObject values = WriteBackEndpoints.submittedValues(request.get("SubmittedForm"));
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
