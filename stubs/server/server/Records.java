// Stand-in for the tables of the company's server instance (it can't be had here): records kept in
// memory, by table and sys_id, in the order they were inserted.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Records {

    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();

    /** A new sys_id: 32 hex digits. */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Stores a copy of the fields under a new sys_id (or the one they carry) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject fields) {
        JsonObject record = fields.deepCopy();
        if (!record.has("sys_id") || record.get("sys_id").isJsonNull()) {
            record.addProperty("sys_id", newId());
        }
        long now = System.currentTimeMillis();
        record.addProperty("sys_created_on", now);
        record.addProperty("sys_updated_on", now);
        table(table).put(record.get("sys_id").getAsString(), record);
        return record.deepCopy();
    }

    /** Stores a record of these field/value pairs (as text) and returns its sys_id. */
    public String add(String table, String... fieldsAndValues) {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            fields.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return text(insert(table, fields), "sys_id");
    }

    public synchronized JsonObject get(String table, String sysId) {
        JsonObject record = table(table).get(sysId);
        return record == null ? null : record.deepCopy();
    }

    /** Sets the given fields on a record; null when there is none. */
    public synchronized JsonObject update(String table, String sysId, JsonObject fields) {
        JsonObject record = table(table).get(sysId);
        if (record == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("sys_id")) {
                record.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        record.addProperty("sys_updated_on", System.currentTimeMillis());
        return record.deepCopy();
    }

    public synchronized boolean delete(String table, String sysId) {
        return table(table).remove(sysId) != null;
    }

    /**
     * The records matching an encoded query: conditions "field=value" (or "field!=value") joined by
     * "^", and "ORDERBYfield" / "ORDERBYDESCfield". A null or empty query matches every record.
     */
    public synchronized List<JsonObject> query(String table, String encodedQuery) {
        List<String[]> conditions = new ArrayList<>();
        Comparator<JsonObject> order = null;
        if (encodedQuery != null && !encodedQuery.isEmpty()) {
            for (String part : encodedQuery.split("\\^")) {
                if (part.startsWith("ORDERBYDESC")) {
                    order = byField(part.substring(11)).reversed();
                } else if (part.startsWith("ORDERBY")) {
                    order = byField(part.substring(7));
                } else if (part.contains("!=")) {
                    int i = part.indexOf("!=");
                    conditions.add(new String[]{part.substring(0, i), "!=", part.substring(i + 2)});
                } else if (part.contains("=")) {
                    int i = part.indexOf('=');
                    conditions.add(new String[]{part.substring(0, i), "=", part.substring(i + 1)});
                }
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : table(table).values()) {
            boolean match = true;
            for (String[] c : conditions) {
                boolean equal = c[2].equals(text(record, c[0]));
                match &= c[1].equals("=") == equal;
            }
            if (match) {
                result.add(record.deepCopy());
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    /** The first record whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = query(table, field + "=" + value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Comparator<JsonObject> byField(String field) {
        return (a, b) -> {
            String x = text(a, field);
            String y = text(b, field);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
    }

    /** This thread's reads and writes of the tables (a call's SQL count, TransactionEndpoints). */
    private static final ThreadLocal<int[]> OPERATIONS = ThreadLocal.withInitial(() -> new int[1]);

    /** This thread's table reads and writes since the last call, then counts anew. */
    static int takeOperations() {
        int count = OPERATIONS.get()[0];
        OPERATIONS.get()[0] = 0;
        return count;
    }

    private LinkedHashMap<String, JsonObject> table(String name) {
        OPERATIONS.get()[0]++;
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }
}
