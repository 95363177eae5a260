// Stand-in for the company's server instance (it can't be had here): a record's activity stream and
// its notes. A form screen with activity_stream "true" gets an "Activity" page ("<form id>:stream"),
// whose ActivityStreamTemplateModel lists the record's journal entries (sys_journal_field: element_id
// the record's sys_id, element work_notes or comments, value, sys_created_by the author's sys_user,
// sys_created_on, set when kept), newest first, and names the at-mention search of the record
// (AtMentionRedirectUrl, "api/now/sg/at_mention/{table}/{sys_id}"), then its attachments
// (AttachmentEndpoints.streamItems). The search answers the active
// sys_user records whose name contains the term (MentionResponse, at most limit); a note posted to
// the record (POST sg/activity_stream/note, {DocumentId: the stream page, Context: {sys_id}, Text,
// IsWorkNote, Mentions: sys_user ids}) is kept as a journal entry of the signed-in user, and each
// mentioned user as a sys_mention record (user, document, table, journal).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class ActivityStreamEndpoints {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final InstanceServer server;
    private final Records records;

    ActivityStreamEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        // The app asks for the redirect URL as one path segment, its slashes encoded.
        server.route("GET", "/api%2Fnow%2Fsg%2Fat_mention%2F{table}%2F{sys_id}", false, this::mentions);
        server.route("POST", "/api/now/sg/activity_stream/note", false, this::note);
    }

    /** ActivityStreamTemplateModel of the record's journal entries, newest first. */
    static JsonObject stream(Records records, String id, String table, JsonObject record) {
        String sysId = Records.text(record, "sys_id");
        JsonArray items = new JsonArray();
        for (JsonObject entry : records.query("sys_journal_field", "element_id=" + sysId + "^ORDERBYDESCsys_created_on")) {
            JsonObject author = records.get("sys_user", Records.text(entry, "sys_created_by"));
            String name = author == null ? Records.text(entry, "sys_created_by") : Records.text(author, "name");
            JsonObject participant = new JsonObject();
            participant.addProperty("Name", name);
            participant.addProperty("Initials", initials(name));
            boolean isWorkNote = Records.text(entry, "element").equals("work_notes");
            JsonObject note = new JsonObject();
            note.addProperty("Type", "note");
            note.addProperty("Date", LocalDateTime.ofInstant(Instant.ofEpochMilli(
                    Long.parseLong(Records.text(entry, "sys_created_on"))), ZoneOffset.UTC).format(DATE));
            note.add("Participant", participant);
            note.addProperty("Title", isWorkNote ? "Work notes" : "Additional comments");
            note.addProperty("Text", Records.text(entry, "value"));
            note.addProperty("IsWorkNote", isWorkNote);
            note.addProperty("Color", "#f9a825");
            JsonArray activities = new JsonArray();
            activities.add(note);
            JsonObject item = new JsonObject();
            item.add("Activities", activities);
            items.add(item);
        }
        items.addAll(AttachmentEndpoints.streamItems(records, sysId));
        JsonObject group = new JsonObject();
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject template = new JsonObject();
        template.addProperty("Id", id);
        template.addProperty("Name", "Activity");
        template.addProperty("Title", "Activity");
        template.addProperty("Type", "activity_stream");
        template.addProperty("AtMentionRedirectUrl", "api/now/sg/at_mention/" + table + "/" + sysId);
        template.add("Groups", groups);
        return template;
    }

    /** MentionResponse: the active users whose name contains the term, at most limit. */
    private void mentions(Call call) throws IOException {
        String term = call.param("term") == null ? "" : call.param("term").trim().toLowerCase(Locale.ROOT);
        int limit = call.param("limit") == null ? 20 : Integer.parseInt(call.param("limit"));
        boolean visible = records.get(call.vars.get("table"), call.vars.get("sys_id")) != null;
        JsonArray result = new JsonArray();
        for (JsonObject u : records.query("sys_user", "active=true^ORDERBYname")) {
            String name = Records.text(u, "name");
            if (result.size() >= Math.max(limit, 1) || !name.toLowerCase(Locale.ROOT).contains(term)) {
                continue;
            }
            JsonObject mention = new JsonObject();
            mention.addProperty("Id", Records.text(u, "sys_id"));
            mention.addProperty("Name", name);
            mention.addProperty("Email", Records.text(u, "email"));
            mention.addProperty("Initials", initials(name));
            mention.addProperty("RecordIsVisible", visible);
            result.add(mention);
        }
        JsonObject json = new JsonObject();
        json.add("result", result);
        call.json(200, json);
    }

    /** Keeps the posted note as a journal entry of the record, and its mentions; 404 for no record. */
    private void note(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        String documentId = body.has("DocumentId") ? body.get("DocumentId").getAsString() : "";
        JsonObject screen = records.get("sys_sg_screen", documentId.replaceAll(":stream$", ""));
        String table = Records.text(screen, "table");
        JsonElement context = body.get("Context");
        String sysId = context != null && context.isJsonObject() && context.getAsJsonObject().has("sys_id")
                ? context.getAsJsonObject().get("sys_id").getAsString() : "";
        String text = body.has("Text") ? body.get("Text").getAsString() : "";
        if (screen == null || records.get(table, sysId) == null || text.isBlank()) {
            call.error(404, "No Record found", "Record of " + documentId);
            return;
        }
        boolean isWorkNote = !body.has("IsWorkNote") || body.get("IsWorkNote").getAsBoolean();
        JsonObject entry = new JsonObject();
        entry.addProperty("element_id", sysId);
        entry.addProperty("name", table);
        entry.addProperty("element", isWorkNote ? "work_notes" : "comments");
        entry.addProperty("value", text);
        entry.addProperty("sys_created_by", Records.text(call.user, "sys_id"));
        JsonObject journal = records.insert("sys_journal_field", entry);
        if (body.has("Mentions") && body.get("Mentions").isJsonArray()) {
            for (JsonElement user : body.getAsJsonArray("Mentions")) {
                if (records.get("sys_user", user.getAsString()) != null) {
                    records.add("sys_mention", "user", user.getAsString(), "document", sysId, "table", table,
                            "journal", Records.text(journal, "sys_id"));
                }
            }
        }
        call.json(201, journal);
    }

    private static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                initials.append(part.charAt(0));
            }
        }
        return initials.toString();
    }
}
