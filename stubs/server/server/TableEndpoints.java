// Stand-in for the company's server instance (it can't be had here): its table API over the records
// it keeps in memory, for a signed-in user (Bearer token or Basic credentials) - how tests and
// people put users, properties, tabs and applications into the instance:
//   GET    /api/now/table/{table}?sysparm_query=field=value^ORDERBYfield   {"result":[...]}
//   POST   /api/now/table/{table}                  (JSON fields)           201 {"result":{...}}
//   GET    /api/now/table/{table}/{sys_id}                                 {"result":{...}}
//   PUT or PATCH /api/now/table/{table}/{sys_id}   (JSON fields)           {"result":{...}}
//   DELETE /api/now/table/{table}/{sys_id}                                 204
// Passwords (sys_user.user_password) are stored as their SHA-256 and never answered; a new user is
// active unless the fields say otherwise.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

final class TableEndpoints {

    private final InstanceServer server;
    private final Records records;

    TableEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        String table = "/api/now/table/{table}";
        String record = table + "/{sys_id}";
        server.route("GET", table, false, this::list);
        server.route("POST", table, false, this::insert);
        server.route("GET", record, false, c -> {
            JsonObject found = found(c);
            if (found != null) {
                c.json(200, Call.result(visible(found)));
            }
        });
        server.route("PUT", record, false, this::update);
        server.route("PATCH", record, false, this::update);
        server.route("DELETE", record, false, c -> {
            if (found(c) != null) {
                records.delete(c.vars.get("table"), c.vars.get("sys_id"));
                c.send(204, "application/json", new byte[0]);
            }
        });
    }

    private void list(Call call) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonObject r : records.query(call.vars.get("table"), call.param("sysparm_query"))) {
            result.add(visible(r));
        }
        call.json(200, Call.result(result));
    }

    private void insert(Call call) throws IOException {
        JsonObject fields = hashed(call.vars.get("table"), call.jsonObject());
        if (call.vars.get("table").equals("sys_user") && !fields.has("active")) {
            fields.addProperty("active", true);
        }
        call.json(201, Call.result(visible(records.insert(call.vars.get("table"), fields))));
    }

    private void update(Call call) throws IOException {
        if (found(call) != null) {
            JsonObject fields = hashed(call.vars.get("table"), call.jsonObject());
            call.json(200, Call.result(visible(records.update(call.vars.get("table"), call.vars.get("sys_id"), fields))));
        }
    }

    /** The record named by the path, or null after answering 404. */
    private JsonObject found(Call call) throws IOException {
        JsonObject record = records.get(call.vars.get("table"), call.vars.get("sys_id"));
        if (record == null) {
            call.error(404, "No Record found", "Record doesn't exist or ACL restricts the record retrieval");
        }
        return record;
    }

    /** A user's password is kept as its SHA-256. */
    private static JsonObject hashed(String table, JsonObject fields) {
        if (table.equals("sys_user") && fields.has("user_password")) {
            fields.addProperty("user_password", InstanceServer.hash(fields.get("user_password").getAsString()));
        }
        return fields;
    }

    private static JsonObject visible(JsonObject record) {
        record.remove("user_password");
        return record;
    }
}
