// Stand-in for the company's server instance (it can't be had here): the documents the app opens
// from an application's reports, in the shape of the app's FullDocumentNetworkModel - a list
// screen (sys_sg_screen: name, type Template-List, table, fields, form) answers the records of its
// table, each row showing the screen's fields as text cells of one item view and opening the
// screen's form for its record; a form screen (type Template-Form, table, fields) answers the
// record named by the request's Context ({"sys_id": ...}) with one page, "<form id>:fields", whose
// cells are the record's fields; a calendar screen (type Template-Calendar, table, fields, date_field)
// answers its table's records grouped by the day of their date field (yyyy-MM-dd), one group a day;
// a URL screen (type Template-Browser, url: absolute or relative to the instance) answers its page.
// A form screen's alert (sys_sg_screen_alert: screen, condition - an encoded query on the form's
// table, name, message, primary_label, dismiss_label) is asked for by the form (POST sg/alert) and
// answered for a record that its condition matches.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.TreeMap;

final class DocumentEndpoints {

    private final InstanceServer server;
    private final Records records;

    DocumentEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        for (String v : new String[]{"", "/v2"}) {
            server.route("POST", "/api/now" + v + "/sg/document", false, this::document);
            server.route("POST", "/api/now" + v + "/sg/alert", false, this::alert);
        }
    }

    /** FullDocumentNetworkModel of the sys_sg_screen record named by DocumentId, or 404. */
    private void document(Call call) throws IOException {
        String id = call.param("DocumentId");
        boolean page = id != null && id.endsWith(":fields");
        JsonObject screen = id == null ? null : records.get("sys_sg_screen", page ? id.substring(0, id.length() - 7) : id);
        String type = screen == null ? "" : Records.text(screen, "type");
        JsonObject template = null;
        if (type.equals("Template-List") && !page) {
            template = list(screen, call.jsonObject());
        } else if (type.equals("Template-Calendar") && !page) {
            template = calendar(screen);
        } else if (type.equals("Template-Browser") && !page) {
            template = browser(screen);
        } else if (type.equals("Template-Form")) {
            JsonObject record = record(call, screen);
            if (record != null) {
                template = page ? cells(id, screen, record) : form(screen, record);
            }
        }
        if (template == null) {
            call.error(404, "No Record found", "Document " + id);
            return;
        }
        call.json(200, document(id, template));
    }

    /**
     * The document of a list screen (its records that the SubmittedForm of the body matches) or of a
     * form screen on the record recordId, or null: a favorite opens its screen through this.
     */
    JsonObject screenDocument(JsonObject screen, JsonObject body, String recordId) {
        String type = Records.text(screen, "type");
        JsonObject record = recordId == null ? null : records.get(Records.text(screen, "table"), recordId);
        JsonObject template = type.equals("Template-List") ? list(screen, body)
                : type.equals("Template-Form") && record != null ? form(screen, record) : null;
        return template == null ? null : document(Records.text(screen, "sys_id"), template);
    }

    private static JsonObject document(String id, JsonObject template) {
        JsonObject content = new JsonObject();
        content.add("Template", template);
        JsonObject json = new JsonObject();
        json.addProperty("Id", id);
        json.add("Content", content);
        return json;
    }

    /** The record of the form's table named by the body's Context.sys_id, or null. */
    private JsonObject record(Call call, JsonObject screen) throws IOException {
        JsonElement context = call.jsonObject().get("Context");
        if (context == null || !context.isJsonObject() || !context.getAsJsonObject().has("sys_id")) {
            return null;
        }
        return records.get(Records.text(screen, "table"), context.getAsJsonObject().get("sys_id").getAsString());
    }

    /** FormScreenTemplateModel of the record: its first field as title, one page of its fields. */
    private JsonObject form(JsonObject screen, JsonObject record) {
        String formId = Records.text(screen, "sys_id");
        String[] fields = Records.text(screen, "fields").split(",");
        JsonObject pageDocument = document(formId + ":fields", cells(formId + ":fields", screen, record));
        JsonObject embedded = new JsonObject();
        embedded.addProperty("Id", "fields");
        embedded.add("Document", pageDocument);
        JsonArray embeddedTemplates = new JsonArray();
        embeddedTemplates.add(embedded);
        JsonObject recordInfo = new JsonObject();
        recordInfo.addProperty("Table", Records.text(screen, "table"));
        recordInfo.addProperty("SysId", Records.text(record, "sys_id"));
        JsonObject template = new JsonObject();
        template.addProperty("Id", formId);
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(record, fields[0]));
        template.addProperty("Type", "form");
        template.addProperty("RequestContext", context(record));
        template.add("RecordInfo", recordInfo);
        template.add("EmbeddedTemplates", embeddedTemplates);
        if (!records.query("sys_sg_screen_alert", "screen=" + formId).isEmpty()) {
            JsonObject alertRedirection = new JsonObject();
            alertRedirection.addProperty("DocumentId", formId);
            alertRedirection.addProperty("ItemId", Records.text(record, "sys_id"));
            alertRedirection.addProperty("RequestContext", context(record));
            template.add("ScreenAlertRedirection", alertRedirection);
        }
        return template;
    }

    /**
     * ScreenAlertResponseModel: the first alert of the form screen (DocumentId) whose condition the
     * record (ItemId) matches, with its buttons; no Alert when none does.
     */
    private void alert(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonObject screen = records.get("sys_sg_screen", body.has("DocumentId") ? body.get("DocumentId").getAsString() : "");
        String itemId = body.has("ItemId") ? body.get("ItemId").getAsString() : "";
        JsonObject response = new JsonObject();
        if (screen != null && !itemId.isEmpty()) {
            for (JsonObject a : records.query("sys_sg_screen_alert", "screen=" + Records.text(screen, "sys_id"))) {
                String condition = Records.text(a, "condition");
                if (records.query(Records.text(screen, "table"),
                        "sys_id=" + itemId + (condition.isEmpty() ? "" : "^" + condition)).isEmpty()) {
                    continue;
                }
                JsonObject alert = new JsonObject();
                alert.addProperty("Name", Records.text(a, "name"));
                alert.addProperty("Message", Records.text(a, "message"));
                alert.add("PrimaryButton", alertButton(Records.text(a, "primary_label")));
                if (!Records.text(a, "dismiss_label").isEmpty()) {
                    alert.add("DismissButton", alertButton(Records.text(a, "dismiss_label")));
                }
                response.add("Alert", alert);
                break;
            }
        }
        call.json(200, response);
    }

    /** A button of an alert with this label; hidden when the label is empty. */
    private static JsonObject alertButton(String label) {
        JsonObject button = new JsonObject();
        button.addProperty("Label", label);
        button.addProperty("Title", label);
        button.addProperty("Hidden", label.isEmpty());
        return button;
    }

    /** CellsTemplateModel: a text cell for each field of the form, titled by the field's name. */
    private JsonObject cells(String id, JsonObject screen, JsonObject record) {
        JsonObject template = new JsonObject();
        template.addProperty("Id", id);
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "cells");
        template.add("Cells", textCells(Records.text(screen, "fields").split(","), record));
        return template;
    }

    /** The item view of a row: the fields' text cells, one under another. */
    static JsonObject rowView(String id, String[] fields) {
        JsonArray children = new JsonArray();
        for (String field : fields) {
            JsonObject text = new JsonObject();
            text.addProperty("Id", "view_" + field);
            text.addProperty("Type", "text");
            text.addProperty("CellId", field);
            children.add(text);
        }
        JsonObject root = new JsonObject();
        root.addProperty("Id", id);
        root.addProperty("Type", "linear_layout");
        root.addProperty("Orientation", "vertical");
        root.add("Children", children);
        JsonObject view = new JsonObject();
        view.addProperty("Id", id);
        view.add("RootView", root);
        return view;
    }

    static JsonArray textCells(String[] fields, JsonObject record) {
        JsonArray cells = new JsonArray();
        for (String field : fields) {
            JsonObject cell = new JsonObject();
            cell.addProperty("Id", field);
            cell.addProperty("Type", "Text");
            cell.addProperty("Title", field);
            cell.addProperty("Value", Records.text(record, field));
            cells.add(cell);
        }
        return cells;
    }

    /** The request context that names a record: {"sys_id": ...} as JSON text. */
    private static String context(JsonObject record) {
        JsonObject context = new JsonObject();
        context.addProperty("sys_id", Records.text(record, "sys_id"));
        return context.toString();
    }

    /** A redirection action that opens the form for the record. */
    private static JsonObject openForm(String form, JsonObject record) {
        JsonObject destination = new JsonObject();
        destination.addProperty("DocumentId", form);
        destination.addProperty("ItemId", Records.text(record, "sys_id"));
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "document");
        redirection.add("Destination", destination);
        redirection.addProperty("RequestContext", context(record));
        JsonObject action = new JsonObject();
        action.addProperty("Type", "redirection");
        action.addProperty("DocumentId", form);
        action.add("Redirection", redirection);
        return action;
    }

    /** UrlTemplateModel: the screen's page. */
    private static JsonObject browser(JsonObject screen) {
        JsonObject url = new JsonObject();
        url.addProperty("Url", Records.text(screen, "url"));
        JsonObject template = new JsonObject();
        template.addProperty("Id", Records.text(screen, "sys_id"));
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "browser");
        template.add("Url", url);
        return template;
    }

    /**
     * CalendarTemplateModel: the table's records as events, one group for each day of their
     * date_field (its Date the day's start, in milliseconds), days and events in order.
     */
    private JsonObject calendar(JsonObject screen) {
        String[] fields = Records.text(screen, "fields").split(",");
        String dateField = Records.text(screen, "date_field");
        String form = Records.text(screen, "form");
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonObject r : records.query(Records.text(screen, "table"), "ORDERBY" + dateField)) {
            String day = Records.text(r, dateField);
            if (day.length() < 10) {
                continue;
            }
            JsonArray items = days.computeIfAbsent(day.substring(0, 10), d -> new JsonArray());
            JsonObject item = new JsonObject();
            item.addProperty("Id", Records.text(r, "sys_id"));
            item.addProperty("ViewId", "row");
            item.addProperty("Ordinal", items.size());
            item.addProperty("DisplayValue", Records.text(r, fields[0]));
            item.add("Cells", textCells(fields, r));
            if (!form.isEmpty()) {
                item.add("Action", openForm(form, r));
            }
            items.add(item);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("Id", day.getKey());
            group.addProperty("Date", LocalDate.parse(day.getKey())
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            group.addProperty("IsLast", true);
            group.add("Items", day.getValue());
            groups.add(group);
        }
        JsonArray views = new JsonArray();
        views.add(rowView("row", fields));
        JsonObject template = new JsonObject();
        template.addProperty("Id", Records.text(screen, "sys_id"));
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "calendar");
        template.add("ItemViews", views);
        template.add("Groups", groups);
        return template;
    }

    /**
     * ListTemplateModel: one group of the table's records, ordered by the screen's first field;
     * only the records that match the report's parameter values the body submits.
     */
    private JsonObject list(JsonObject screen, JsonObject body) {
        String[] fields = Records.text(screen, "fields").split(",");
        String table = Records.text(screen, "table");
        JsonArray views = new JsonArray();
        views.add(rowView("row", fields));
        if (Records.text(screen, "item_action").equals("attachment")) {
            AttachmentEndpoints.buttonView(views.get(0).getAsJsonObject());
        }

        JsonArray items = new JsonArray();
        int ordinal = 0;
        String form = Records.text(screen, "form");
        for (JsonObject r : records.query(table, "ORDERBY" + fields[0])) {
            if (!ParameterEndpoints.matches(records, screen, r, body)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", Records.text(r, "sys_id"));
            item.addProperty("ViewId", "row");
            item.addProperty("Ordinal", ordinal++);
            item.addProperty("DisplayValue", Records.text(r, fields[0]));
            item.add("Cells", textCells(fields, r));
            if (!form.isEmpty()) {
                item.add("Action", openForm(form, r));
            }
            if (Records.text(screen, "item_action").equals("attachment")) {
                AttachmentEndpoints.button(item, table, r);
            }
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("Id", table);
        group.addProperty("Title", Records.text(screen, "name"));
        group.addProperty("IsLast", true);
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);

        JsonObject template = new JsonObject();
        template.addProperty("Id", Records.text(screen, "sys_id"));
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "list");
        template.add("ItemViews", views);
        template.add("Groups", groups);
        return template;
    }
}
