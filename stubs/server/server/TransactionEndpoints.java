// Stand-in for the company's server instance (it can't be had here): the transactions the app's
// debug drawer asks about. Each call the instance handles is a transaction: its answer carries the
// transaction's id (the X-Transaction-ID header), and the instance keeps a syslog_transaction record
// of it (transaction_id, url, sql_count: how many times the call read or wrote the tables).
// POST /api/now/sg/transactions_info (TransactionIds) answers the kept ones among the ids asked for:
// [{TransactionId, TransactionMetrics: {SqlCount}}].
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class TransactionEndpoints {

    private final InstanceServer server;
    private final Records records;

    TransactionEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("POST", "/api/now/sg/transactions_info", false, this::info);
    }

    /** Gives the call its transaction id (sent with its answer) and starts counting its table work. */
    String begin(Call call) {
        String id = Records.newId();
        call.exchange.getResponseHeaders().set("X-Transaction-ID", id);
        Records.takeOperations();
        return id;
    }

    /** Keeps the handled call's transaction: its path and its count of table reads and writes. */
    void end(Call call, String id) {
        int count = Records.takeOperations();
        records.add("syslog_transaction", "transaction_id", id, "url", call.path, "sql_count", String.valueOf(count));
    }

    private void info(Call call) throws IOException {
        JsonArray answer = new JsonArray();
        JsonElement ids = call.jsonObject().get("TransactionIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject transaction = records.find("syslog_transaction", "transaction_id", id.getAsString());
                if (transaction == null) {
                    continue;
                }
                JsonObject metrics = new JsonObject();
                metrics.addProperty("SqlCount", Integer.parseInt(Records.text(transaction, "sql_count")));
                JsonObject info = new JsonObject();
                info.addProperty("TransactionId", id.getAsString());
                info.add("TransactionMetrics", metrics);
                answer.add(info);
            }
        }
        call.json(200, answer);
    }
}
