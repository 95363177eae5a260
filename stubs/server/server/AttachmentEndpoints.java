// Stand-in for the company's server instance (it can't be had here): files the app attaches to a
// record. A list screen (sys_sg_screen) whose item_action is "attachment" gives each row a button
// whose attachment action has an upload URL naming the row's record (table_name, table_sys_id), and the
// client set-up lists that action's metadata, which the app needs to keep a file attached offline; the app
// sends the file there as the raw request body (its type as Content-Type, file_name added to the
// query), and the stand-in keeps it as a sys_attachment record of that record (table_name,
// table_sys_id, file_name, content_type, size_bytes, data in Base64). The answer names the new
// attachment, with the session's notifications the app asks for (none here). An image attachment's
// picture is also served at the address the app asks for its sized copies (/{sys_id}.iix?t=size).
// A parameter screen's write-back answers where the files of its attachment inputs go (uploadUrls),
// and a record's activity stream lists its attachments (streamItems), each opened from /sys_attachment.do.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

final class AttachmentEndpoints {

    static final String UPLOAD = "/api/now/sg/attachment";

    private final InstanceServer server;
    private final Records records;

    AttachmentEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("POST", UPLOAD, false, this::upload);
        // A bridged web page's files go to the attachment API (table_name, table_sys_id, file_name).
        server.route("POST", "/api/now/attachment/file", false, this::upload);
        server.route("GET", "/{sysId}.iix", false, this::image);
    }

    /**
     * GET /{sys_id}.iix?t=small|medium|large: the picture of an image attachment at a size, as the app
     * asks for its thumbnails and previews; the stand-in sends the stored picture as it is. 404 for
     * another file or an unknown attachment.
     */
    private void image(Call call) throws IOException {
        JsonObject attachment = records.get("sys_attachment", call.vars.get("sysId"));
        if (attachment == null || !Records.text(attachment, "content_type").startsWith("image/")) {
            call.error(404, "No Record found", "Image " + call.vars.get("sysId"));
            return;
        }
        call.send(200, Records.text(attachment, "content_type"), Base64.getDecoder().decode(Records.text(attachment, "data")));
    }

    /** Adds the attach button to a row's item view (its root's children); the button shows the row's "attach" cell. */
    static void buttonView(JsonObject rowView) {
        JsonObject button = new JsonObject();
        button.addProperty("Id", "view_attach");
        button.addProperty("Type", "button");
        button.addProperty("CellId", "attach");
        button.addProperty("Text", "Attach");
        rowView.getAsJsonObject("RootView").getAsJsonArray("Children").add(button);
    }

    /** Adds to a row of the table's record the "attach" button cell and its button, which runs the attachment action. */
    static void button(JsonObject item, String table, JsonObject record) {
        JsonObject cell = new JsonObject();
        cell.addProperty("Id", "attach");
        cell.addProperty("Type", "Button");
        cell.addProperty("ButtonId", "attach");
        item.getAsJsonArray("Cells").add(cell);
        JsonObject button = new JsonObject();
        button.addProperty("Id", "attach");
        button.addProperty("Title", "Attach");
        button.add("Action", action(table, record));
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        item.add("Buttons", buttons);
    }

    /** The attachment action of a record of the table: where its files are uploaded. */
    private static JsonObject action(String table, JsonObject record) {
        JsonObject url = new JsonObject();
        url.addProperty("Url", UPLOAD + "?table_name=" + URLEncoder.encode(table, StandardCharsets.UTF_8)
                + "&table_sys_id=" + Records.text(record, "sys_id"));
        JsonObject attachment = new JsonObject();
        attachment.add("UploadUrl", url);
        JsonObject action = new JsonObject();
        action.addProperty("Type", "attachment");
        action.addProperty("ActionId", "attachment");
        action.add("Attachment", attachment);
        return action;
    }

    /** The attachment action's ActionMetadataModel, which the app looks up to keep a file attached offline. */
    static JsonObject actionMetadata() {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("Id", "attachment");
        metadata.addProperty("Name", "Attach");
        return metadata;
    }

    /**
     * The record's attachments as items of its activity stream (AttachmentActivityModel: Url of the
     * file's content at /sys_attachment.do, FileName, FileSize, ContentType), in the order they came.
     */
    static JsonArray streamItems(Records records, String sysId) {
        JsonArray items = new JsonArray();
        for (JsonObject attachment : records.query("sys_attachment", "table_sys_id=" + sysId)) {
            JsonObject url = new JsonObject();
            url.addProperty("Url", "/sys_attachment.do?sys_id=" + Records.text(attachment, "sys_id"));
            JsonObject participant = new JsonObject();
            participant.addProperty("Name", Records.text(attachment, "sys_created_by"));
            JsonObject activity = new JsonObject();
            activity.addProperty("Type", "attachment");
            activity.addProperty("Date", LocalDateTime.ofInstant(Instant.ofEpochMilli(
                    Long.parseLong(Records.text(attachment, "sys_created_on"))), ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            activity.add("Participant", participant);
            activity.addProperty("Title", "Attachment");
            activity.add("Url", url);
            activity.addProperty("FileName", Records.text(attachment, "file_name"));
            activity.addProperty("FileSize", Records.text(attachment, "size_bytes").isEmpty() ? 0
                    : Long.parseLong(Records.text(attachment, "size_bytes")));
            activity.addProperty("ContentType", Records.text(attachment, "content_type"));
            JsonArray activities = new JsonArray();
            activities.add(activity);
            JsonObject item = new JsonObject();
            item.add("Activities", activities);
            items.add(item);
        }
        return items;
    }

    /**
     * The upload address of each attachment input of a parameter screen's write-back
     * (ParameterData.Attachments: input name -> files): the AlertResponse's Attachments, one
     * AttachmentUploadUrl per input, on the record the write-back made. Empty when no files came.
     */
    static JsonObject uploadUrls(JsonElement data, String table, JsonObject record) {
        JsonObject urls = new JsonObject();
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("Attachments")
                || !data.getAsJsonObject().get("Attachments").isJsonObject()) {
            return urls;
        }
        for (java.util.Map.Entry<String, JsonElement> input : data.getAsJsonObject().getAsJsonObject("Attachments").entrySet()) {
            if (!input.getValue().isJsonArray() || input.getValue().getAsJsonArray().size() == 0) {
                continue;
            }
            JsonObject url = new JsonObject();
            url.addProperty("AttachmentUploadUrl", UPLOAD + "?table_name=" + URLEncoder.encode(table, StandardCharsets.UTF_8)
                    + "&table_sys_id=" + Records.text(record, "sys_id"));
            urls.add(input.getKey(), url);
        }
        return urls;
    }

    /** Keeps the body as an attachment of the named record; 404 for no such record, 400 for no file. */
    private void upload(Call call) throws IOException {
        String table = String.valueOf(call.param("table_name"));
        String sysId = String.valueOf(call.param("table_sys_id"));
        String fileName = call.param("file_name");
        if (records.get(table, sysId) == null) {
            call.error(404, "No Record found", "Record " + table + " " + sysId);
            return;
        }
        if (fileName == null || fileName.isEmpty() || call.body.length == 0) {
            call.error(400, "No file", "The request holds no file or no file_name");
            return;
        }
        String contentType = call.header("Content-Type");
        JsonObject fields = new JsonObject();
        fields.addProperty("table_name", table);
        fields.addProperty("table_sys_id", sysId);
        fields.addProperty("file_name", fileName);
        fields.addProperty("content_type", contentType == null ? "application/octet-stream" : contentType);
        fields.addProperty("size_bytes", call.body.length);
        fields.addProperty("data", Base64.getEncoder().encodeToString(call.body));
        JsonObject attachment = records.insert("sys_attachment", fields);
        JsonObject result = new JsonObject();
        result.addProperty("file_name", fileName);
        result.addProperty("sys_id", Records.text(attachment, "sys_id"));
        JsonObject session = new JsonObject();
        session.add("Notifications", new JsonArray());
        JsonObject json = Call.result(result);
        json.add("session", session);
        call.json(201, json);
    }
}
