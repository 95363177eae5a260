// Stand-in for the company's server instance (it can't be had here): the documents the app opens
// from an application's reports, in the shape of the app's FullDocumentNetworkModel - a list
// screen (sys_sg_screen: name, type Template-List, table, fields, form, show_favorites) answers the records of its
// table, each row showing the screen's fields as text cells of one item view and opening the
// screen's form for its record (video, "field,field", shows a field's URL as a video player in the row;
// group_by, a field, gives one group, a tab, per value of the field; swipe_action, a write-back
// action, gives each row a swipe button that runs it on the record); a form screen (type Template-Form, table, fields) answers the
// record named by the request's Context ({"sys_id": ...}) with one page, "<form id>:fields", whose
// cells are the record's fields (cell_actions, "field:phone,field:link", gives a field's cell the
// action of calling its number or opening its URL; media, "field,field", makes the cell of a field that holds a
// sys_attachment's id a media cell of that attachment; checklist, a table, adds a checklist cell of its
// records whose parent is the record, each labelled by its label and ticked by its done, a tick running the
// write-back action checklist_action with the item's sys_id and done; rating, a field, makes its cell a rating
// of five whose pick runs the write-back action rating_action on the record with the field's new value); a calendar screen (type Template-Calendar, table, fields, date_field)
// answers its table's records grouped by the day of their date field (yyyy-MM-dd), one group a day;
// a URL screen (type Template-Browser, url: absolute or relative to the instance) answers its page;
// a chart screen (type Template-Chart, report, show_latest: "true" selects a score's latest point) names its report (sys_report: title, table, field,
// type bar, pie or time_series), which the app then asks for (POST reporting/reports/series/{id}) and which is
// answered with the count of the table's records for each value of the field, one bar/slice each (a single_score
// report with score_type pa_latest_score names itself as its data's source, and the app asks for the points, POST
// reporting/reports/series with that source_id: its field a date, yyyy-MM-dd, each day's count a point of the indicator).
// A form screen's alert (sys_sg_screen_alert: screen, condition - an encoded query on the form's
// table, name, message, primary_label, dismiss_label) is asked for by the form (POST sg/alert) and
// answered for a record that its condition matches. A form screen's field sections (list screens,
// comma-separated) adds a "Related" page ("<form id>:sections") of one item section a list.
// A form screen's header actions (sys_sg_button records) are its template's Buttons (FormButtons).
// A form screen's activity_stream ("true") adds an "Activity" page (ActivityStreamEndpoints).
// A form screen's related_list (a list screen) adds a page of that list, titled with its name.
// A map screen (type Template-Map, table, fields) answers as a list screen whose rows are pinned
// at their record's latitude and longitude (and address and pin_color, when the record has them); its first field
// titles each card and its second subtitles it; it opens on the map.
// A master-detail screen (type Template-MasterDetail, table, fields, form) answers as a list screen:
// its rows are the master, each opening its record's form, the detail.
// A list screen's page_size (a number) pages its rows: the document holds the first page, and the
// app asks for the next (POST sg/group, GroupId and DocumentId) with the PaginationContext of the last.
// A list screen's server_filters ("field,field" of its table) asks the app for server filters, which
// it then asks for (POST sg/filter): a filter a field, of the values the table's records hold.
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
            server.route("POST", "/api/now" + v + "/sg/group", false, this::group);
            server.route("POST", "/api/now" + v + "/sg/alert", false, this::alert);
            server.route("POST", "/api/now" + v + "/sg/writeback", false, c -> ParameterEndpoints.writeBack(records, c));
            server.route("POST", "/api/now" + v + "/sg/reference_list", false, c -> ParameterEndpoints.referenceList(records, c));
            server.route("POST", "/api/now" + v + "/sg/list", false, c -> ParameterEndpoints.list(records, c));
            server.route("POST", "/api/now" + v + "/sg/filter_list", false, c -> ParameterEndpoints.filterList(records, c));
        }
        server.route("POST", "/api/now/v2/reporting/reports/series/{id}", false, c -> report(c, c.vars.get("id"), false));
        server.route("POST", "/api/now/v2/reporting/reports/series", false, c -> report(c, Records.text(
                c.jsonObject().getAsJsonObject("Configuration"), "source_id"), true));
        server.route("POST", "/api/now/sg/validate_credentials", false, c -> WriteBackEndpoints.validateCredentials(server, c));
        server.route("POST", "/api/now/sg/filter", false, this::filter);
    }

    /**
     * SGFilterResponse of a list screen (DocumentId) whose server_filters names fields of its table:
     * the list's content, a filter a field (the values its records hold: a duration filter from the
     * shortest to the longest when each is a duration, "D H:M:S", else a list of them) and a sort by
     * each of the screen's fields, ascending and descending; 404 for a screen without them.
     */
    private void filter(Call call) throws IOException {
        String id = call.param("DocumentId");
        JsonObject screen = id == null ? null : records.get("sys_sg_screen", id);
        if (screen == null || Records.text(screen, "server_filters").isEmpty()) {
            call.error(404, "No Record found", "Document " + id);
            return;
        }
        JsonArray filters = new JsonArray();
        for (String field : Records.text(screen, "server_filters").split(",")) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (JsonObject r : records.query(Records.text(screen, "table"), "ORDERBY" + field)) {
                if (!Records.text(r, field).isEmpty() && !values.contains(Records.text(r, field))) {
                    values.add(Records.text(r, field));
                }
            }
            boolean durations = !values.isEmpty() && values.stream().allMatch(v -> v.matches("\\d+ \\d+:\\d+:\\d+"));
            JsonObject filter = new JsonObject();
            filter.addProperty("Id", field);
            filter.addProperty("Title", field);
            filter.addProperty("Ordinal", filters.size());
            filter.addProperty("DisplayType", durations ? "duration" : "list");
            filter.addProperty("DataType", "string");
            if (durations) {
                values.sort(java.util.Comparator.comparingLong(DocumentEndpoints::minutes));
                JsonObject range = new JsonObject();
                range.add("From", defaultValue(values.get(0)));
                range.add("To", defaultValue(values.get(values.size() - 1)));
                filter.add("Range", range);
            } else {
                JsonArray pairs = new JsonArray();
                for (String value : values) {
                    JsonObject pair = new JsonObject();
                    pair.addProperty("first", value);
                    pair.addProperty("second", value);
                    pairs.add(pair);
                }
                filter.add("Values", pairs);
            }
            filters.add(filter);
        }
        JsonArray orders = new JsonArray();
        for (String field : Records.text(screen, "fields").split(",")) {
            for (boolean ascending : new boolean[]{true, false}) {
                JsonObject order = new JsonObject();
                order.addProperty("Id", field + (ascending ? "^asc" : "^desc"));
                order.addProperty("Title", field);
                order.addProperty("Ascending", ascending);
                orders.add(order);
            }
        }
        JsonObject sorting = new JsonObject();
        sorting.addProperty("Id", "sort");
        sorting.addProperty("Title", "Sort");
        sorting.add("Items", orders);
        JsonArray sortings = new JsonArray();
        sortings.add(sorting);
        JsonObject serverFilters = new JsonObject();
        serverFilters.addProperty("Id", id);
        serverFilters.add("Filters", filters);
        serverFilters.add("Sortings", sortings);
        JsonObject json = new JsonObject();
        json.add("Content", document(id, list(screen, call.jsonObject())).get("Content"));
        json.add("ServerFilters", serverFilters);
        call.json(200, json);
    }

    /** A duration "D H:M:S" in minutes. */
    private static long minutes(String duration) {
        String[] dayAndTime = duration.split(" ");
        String[] time = dayAndTime[1].split(":");
        return Long.parseLong(dayAndTime[0]) * 1440 + Long.parseLong(time[0]) * 60 + Long.parseLong(time[1]);
    }

    private static JsonObject defaultValue(String value) {
        JsonObject bound = new JsonObject();
        bound.addProperty("DefaultValue", value);
        return bound;
    }

    /** FullDocumentNetworkModel of the sys_sg_screen record named by DocumentId, or 404. */
    private void document(Call call) throws IOException {
        String id = call.param("DocumentId");
        boolean page = id != null && id.endsWith(":fields");
        boolean sections = id != null && id.endsWith(":sections");
        boolean stream = id != null && id.endsWith(":stream");
        JsonObject screen = id == null ? null : records.get("sys_sg_screen",
                page ? id.substring(0, id.length() - 7) : sections ? id.substring(0, id.length() - 9)
                : stream ? id.substring(0, id.length() - 7) : id);
        String type = screen == null ? "" : Records.text(screen, "type");
        JsonObject template = null;
        if (type.equals("Template-List") && !page) {
            template = list(screen, call.jsonObject());
        } else if (type.equals("Template-MasterDetail") && !page) {
            template = list(screen, call.jsonObject());
        } else if (type.equals("Template-Calendar") && !page) {
            template = calendar(screen);
        } else if (type.equals("Template-Map") && !page) {
            template = map(screen, call.jsonObject());
        } else if (type.equals("Template-Custom-Map") && !page) {
            JsonObject map = records.get("sys_sg_custom_map", Records.text(screen, "custom_map"));
            template = map == null ? null : CustomMapEndpoints.template(records, map, true);
        } else if (type.equals("Template-Browser") && !page) {
            template = browser(screen);
        } else if (type.equals("Template-Chart") && !page) {
            template = chart(screen);
        } else if (type.equals("Template-Parameter") && !page) {
            template = ParameterEndpoints.screen(records, screen);
        } else if (type.equals("Template-Form") && sections) {
            template = sections(id, screen);
        } else if (type.equals("Template-Form") && stream) {
            JsonObject record = record(call, screen);
            template = record == null ? null : ActivityStreamEndpoints.stream(records, id, Records.text(screen, "table"), record);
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
        if (!Records.text(screen, "sections").isEmpty()) {
            JsonObject related = new JsonObject();
            related.addProperty("Id", "sections");
            related.add("Document", document(formId + ":sections", sections(formId + ":sections", screen)));
            embeddedTemplates.add(related);
        }
        JsonObject relatedList = records.get("sys_sg_screen", Records.text(screen, "related_list"));
        if (relatedList != null) {
            JsonObject listPage = new JsonObject();
            listPage.addProperty("Id", "related_list");
            listPage.add("Document", document(Records.text(relatedList, "sys_id"), list(relatedList, new JsonObject())));
            embeddedTemplates.add(listPage);
        }
        if (Records.text(screen, "activity_stream").equals("true")) {
            JsonObject activity = new JsonObject();
            activity.addProperty("Id", "stream");
            activity.add("Document", document(formId + ":stream",
                    ActivityStreamEndpoints.stream(records, formId + ":stream", Records.text(screen, "table"), record)));
            embeddedTemplates.add(activity);
        }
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
        template.add("Buttons", FormButtons.buttons(records, formId, record));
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

    /**
     * SelreVanTemplateModel of a form's "Related" page: one item section for each list screen its
     * field sections names (comma-separated), titled by the list's name; the app loads each
     * section's items as that list's document.
     */
    private JsonObject sections(String id, JsonObject screen) {
        JsonArray sections = new JsonArray();
        for (String listId : Records.text(screen, "sections").split(",")) {
            JsonObject list = records.get("sys_sg_screen", listId);
            if (list == null) {
                continue;
            }
            JsonArray views = new JsonArray();
            views.add(rowView("row", Records.text(list, "fields").split(",")));
            JsonObject section = new JsonObject();
            section.addProperty("Id", listId);
            section.addProperty("DocumentId", listId);
            section.addProperty("Title", Records.text(list, "name"));
            section.addProperty("Type", "item");
            section.addProperty("Orientation", "vertical");
            section.addProperty("ScrollingType", "free");
            section.addProperty("ColumnCount", 1);
            section.add("ItemViews", views);
            sections.add(section);
        }
        JsonObject template = new JsonObject();
        template.addProperty("Id", id);
        template.addProperty("Name", "Related");
        template.addProperty("Title", "Related");
        template.addProperty("Type", "sections");
        template.add("Sections", sections);
        return template;
    }

    /** CellsTemplateModel: a text cell for each field of the form, titled by the field's name. */
    private JsonObject cells(String id, JsonObject screen, JsonObject record) {
        JsonObject template = new JsonObject();
        template.addProperty("Id", id);
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "cells");
        JsonArray cells = textCells(Records.text(screen, "fields").split(","), record);
        for (String cellAction : Records.text(screen, "cell_actions").split(",")) {
            String[] fieldAndType = cellAction.split(":");
            for (JsonElement cell : cells) {
                if (fieldAndType.length == 2 && fieldAndType[0].equals(cell.getAsJsonObject().get("Id").getAsString())) {
                    cell.getAsJsonObject().add("Action", fieldAndType[1].startsWith("action=")
                            ? ParameterEndpoints.writeBackAction(records, fieldAndType[1].substring(7), context(record))
                            : FormButtons.action(fieldAndType[1], Records.text(record, fieldAndType[0]), ""));
                }
            }
        }
        for (JsonElement cell : cells) {
            String field = cell.getAsJsonObject().get("Id").getAsString();
            JsonObject attachment = records.get("sys_attachment", Records.text(record, field));
            if (("," + Records.text(screen, "media") + ",").contains("," + field + ",") && attachment != null) {
                cell.getAsJsonObject().addProperty("Type", media(attachment).get("ContentType").getAsString()
                        .equals("application/pdf") ? "MediaPdf" : "Media");
                cell.getAsJsonObject().add("Media", media(attachment));
            }
        }
        for (JsonElement cell : cells) {
            String field = cell.getAsJsonObject().get("Id").getAsString();
            if (field.equals(Records.text(screen, "rating"))) {
                cell.getAsJsonObject().addProperty("Type", "SelectRating");
                cell.getAsJsonObject().addProperty("RatingFieldId", field);
                cell.getAsJsonObject().addProperty("LastSelectedRating", Records.text(record, field).matches("\\d+")
                        ? Integer.parseInt(Records.text(record, field)) : 0);
                WriteBackEndpoints.rowAction(records, cell.getAsJsonObject(), Records.text(screen, "rating_action"), record);
            }
        }
        if (!Records.text(screen, "checklist").isEmpty()) {
            JsonArray items = new JsonArray();
            for (JsonObject r : records.query(Records.text(screen, "checklist"), "parent=" + Records.text(record, "sys_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("Id", Records.text(r, "sys_id"));
                item.addProperty("Label", Records.text(r, "label"));
                item.addProperty("Checked", "true".equals(Records.text(r, "done")));
                items.add(item);
            }
            JsonObject checklist = new JsonObject();
            checklist.addProperty("Id", "checklist");
            checklist.addProperty("Type", "Checklist");
            checklist.addProperty("Title", Records.text(screen, "checklist"));
            checklist.add("Items", items);
            checklist.addProperty("ListItemIdFieldId", "sys_id");
            checklist.addProperty("ValueFieldId", "done");
            checklist.add("Action", ParameterEndpoints.writeBackAction(records, Records.text(screen, "checklist_action"), context(record)));
            cells.add(checklist);
        }
        template.add("Cells", cells);
        return template;
    }

    /** MediaModel of an attachment: its type by content type, its content's URL and its file name. */
    static JsonObject media(JsonObject attachment) {
        String contentType = Records.text(attachment, "content_type");
        JsonObject url = new JsonObject();
        url.addProperty("Url", "/sys_attachment.do?sys_id=" + Records.text(attachment, "sys_id"));
        JsonObject media = new JsonObject();
        media.addProperty("Type", contentType.startsWith("image/") ? "image" : contentType.startsWith("video/") ? "video" : "file");
        media.add("Url", url);
        media.addProperty("ContentType", contentType);
        media.addProperty("Title", Records.text(attachment, "file_name"));
        return media;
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

    /**
     * The quick actions of a screen's rows (its field quick_actions: form screens, comma-separated):
     * the row view (if given) gets an "Actions" button whose menu offers one button a form, and the
     * record's row (if given) those buttons, each opening the record in its form, titled by the
     * form's name.
     */
    static void quickActions(Records records, JsonObject screen, JsonObject rowView, JsonObject item, JsonObject record) {
        String[] forms = Records.text(screen, "quick_actions").split(",");
        if (forms[0].isEmpty()) {
            return;
        }
        JsonArray menu = new JsonArray();
        JsonArray buttons = item != null && item.has("Buttons") ? item.getAsJsonArray("Buttons") : new JsonArray();
        for (int i = 0; i < forms.length; i++) {
            JsonObject menuItem = new JsonObject();
            menuItem.addProperty("Id", "quick_" + i);
            menu.add(menuItem);
            if (item != null) {
                JsonObject cell = new JsonObject();
                cell.addProperty("Id", "quick_" + i);
                cell.addProperty("Type", "Button");
                cell.addProperty("ButtonId", "quick_" + i);
                item.getAsJsonArray("Cells").add(cell);
                JsonObject button = new JsonObject();
                button.addProperty("Id", "quick_" + i);
                button.addProperty("Title", Records.text(records.get("sys_sg_screen", forms[i]), "name"));
                button.add("Action", openForm(forms[i], record));
                buttons.add(button);
            }
        }
        if (item != null) {
            JsonObject cell = new JsonObject();
            cell.addProperty("Id", "quick");
            cell.addProperty("Type", "Button");
            cell.addProperty("ButtonId", "quick");
            item.getAsJsonArray("Cells").add(cell);
            item.add("Buttons", buttons);
        }
        if (rowView != null) {
            JsonObject contextMenu = new JsonObject();
            contextMenu.add("MenuItems", menu);
            JsonObject view = new JsonObject();
            view.addProperty("Id", "view_quick");
            view.addProperty("Type", "button");
            view.addProperty("CellId", "quick");
            view.addProperty("Text", "Actions");
            view.add("ContextMenu", contextMenu);
            rowView.getAsJsonObject("RootView").getAsJsonArray("Children").add(view);
        }
    }

    /** ChartTemplateModel: the screen's report. */
    private static JsonObject chart(JsonObject screen) {
        JsonObject template = new JsonObject();
        template.addProperty("Id", Records.text(screen, "sys_id"));
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "chart");
        template.addProperty("IdReportOrWidget", Records.text(screen, "report"));
        template.addProperty("ShowLatest", "true".equals(Records.text(screen, "show_latest")));
        return template;
    }

    /**
     * ReportResponse of a sys_report: its table's records counted by the value of its field, in
     * the field's order, as one series (x the value, y the count); 404 for an unknown report. A
     * latest score's points come only with its score series (scores).
     */
    private void report(Call call, String id, boolean scores) throws IOException {
        JsonObject report = records.get("sys_report", id);
        JsonObject response = new JsonObject();
        response.addProperty("reportId", id);
        if (report == null) {
            response.addProperty("statusCode", 404);
            call.json(200, response);
            return;
        }
        String field = Records.text(report, "field");
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject r : records.query(Records.text(report, "table"), "")) {
            counts.merge(Records.text(r, field), 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("x", count.getKey());
            row.addProperty("y", String.valueOf(count.getValue()));
            data.add(row);
        }
        JsonObject series = new JsonObject();
        series.addProperty("y", "y");
        series.addProperty("label", "Count");
        series.addProperty("color", report.has("color") ? Records.text(report, "color") : "#278efc");
        JsonObject seriesConfig = new JsonObject();
        seriesConfig.add("count", series);
        JsonObject payload = new JsonObject();
        payload.addProperty("type", Records.text(report, "type"));
        payload.addProperty("name", Records.text(report, "title"));
        payload.addProperty("title", Records.text(report, "title"));
        payload.add("series_config", seriesConfig);
        payload.add("series_data", data);
        if (Records.text(report, "type").equals("single_score")) {
            JsonObject source = new JsonObject();
            source.addProperty("source_id", id);
            JsonArray configurations = new JsonArray();
            configurations.add(source);
            payload.add("data_configurations", configurations);
            payload.addProperty("score_type", Records.text(report, "score_type"));
        }
        if (Records.text(report, "type").equals("single_score") && scores) {
            JsonArray points = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                if (count.getKey().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    JsonObject point = new JsonObject();
                    point.addProperty("x", LocalDate.parse(count.getKey()).atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli());
                    point.addProperty("y", count.getValue());
                    points.add(point);
                }
            }
            JsonObject dataset = new JsonObject();
            dataset.addProperty("name", Records.text(report, "title"));
            dataset.add("data", points);
            JsonArray datasets = new JsonArray();
            datasets.add(dataset);
            payload.add("datasets", datasets);
        }
        JsonObject model = new JsonObject();
        model.addProperty("type", Records.text(report, "type"));
        model.add("payload", payload);
        response.addProperty("statusCode", 200);
        response.add("report", model);
        call.json(200, response);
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
    /** MapTemplateModel: the list of the screen, each item at its record's place, opening on the map. */
    private JsonObject map(JsonObject screen, JsonObject body) {
        JsonObject template = list(screen, body);
        String[] fields = Records.text(screen, "fields").split(",");
        for (JsonElement item : template.getAsJsonArray("Groups").get(0).getAsJsonObject().getAsJsonArray("Items")) {
            JsonObject record = records.get(Records.text(screen, "table"), item.getAsJsonObject().get("Id").getAsString());
            if (Records.text(record, "latitude").isEmpty() || Records.text(record, "longitude").isEmpty()) {
                continue;
            }
            JsonObject coordinates = new JsonObject();
            coordinates.addProperty("Latitude", Double.parseDouble(Records.text(record, "latitude")));
            coordinates.addProperty("Longitude", Double.parseDouble(Records.text(record, "longitude")));
            JsonObject location = new JsonObject();
            if (!Records.text(record, "address").isEmpty()) {
                location.addProperty("Address", Records.text(record, "address"));
            }
            location.add("Coordinates", coordinates);
            item.getAsJsonObject().add("Location", location);
            if (!Records.text(record, "pin_color").isEmpty()) {
                item.getAsJsonObject().addProperty("PinColor", Records.text(record, "pin_color"));
            }
        }
        JsonObject mappings = new JsonObject();
        mappings.addProperty("Title", fields[0]);
        if (fields.length > 1) {
            mappings.addProperty("Subtitle", fields[1]);
        }
        template.addProperty("Type", "map");
        template.add("ViewMappings", mappings);
        template.addProperty("MapDefaultView", true);
        return template;
    }

    /**
     * SGVGroup: the group named by GroupId of the list screen named by DocumentId, from the
     * PaginationContext the body gives (the next page of a paged list), or 404.
     */
    private void group(Call call) throws IOException {
        JsonObject screen = call.param("DocumentId") == null ? null : records.get("sys_sg_screen", call.param("DocumentId"));
        if (screen != null && Records.text(screen, "type").equals("Template-List")) {
            for (JsonElement group : list(screen, call.jsonObject()).getAsJsonArray("Groups")) {
                if (group.getAsJsonObject().get("Id").getAsString().equals(call.param("GroupId"))) {
                    call.json(200, group);
                    return;
                }
            }
        }
        call.json(404, new JsonObject());
    }

    private JsonObject list(JsonObject screen, JsonObject body) {
        String[] fields = Records.text(screen, "fields").split(",");
        String table = Records.text(screen, "table");
        JsonArray views = new JsonArray();
        views.add(rowView("row", fields));
        if (Records.text(screen, "item_action").equals("attachment")) {
            AttachmentEndpoints.buttonView(views.get(0).getAsJsonObject());
        }
        quickActions(records, screen, views.get(0).getAsJsonObject(), null, null);
        // video, "field,field": the row shows the field as a video player of the URL it holds.
        String videos = "," + Records.text(screen, "video") + ",";
        for (JsonElement child : views.get(0).getAsJsonObject().getAsJsonObject("RootView").getAsJsonArray("Children")) {
            if (videos.contains("," + child.getAsJsonObject().get("CellId").getAsString() + ",")) {
                child.getAsJsonObject().addProperty("Type", "video");
            }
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
            for (JsonElement cell : item.getAsJsonArray("Cells")) {
                String field = cell.getAsJsonObject().get("Id").getAsString();
                if (videos.contains("," + field + ",")) {
                    JsonObject url = new JsonObject();
                    url.addProperty("Url", Records.text(r, field));
                    JsonObject media = new JsonObject();
                    media.addProperty("Type", "video");
                    media.add("Url", url);
                    cell.getAsJsonObject().addProperty("Type", "Media");
                    cell.getAsJsonObject().add("Media", media);
                }
            }
            if (!form.isEmpty()) {
                item.add("Action", openForm(form, r));
                item.getAsJsonObject("Action").getAsJsonObject("Redirection").add("Params", ParameterEndpoints.handedOver(records, form, r));
            }
            if (!Records.text(screen, "write_back").isEmpty()) {
                WriteBackEndpoints.rowAction(records, item, Records.text(screen, "write_back"), r);
            }
            if (Records.text(screen, "item_action").equals("attachment")) {
                AttachmentEndpoints.button(item, table, r);
            }
            quickActions(records, screen, null, item, r);
            if (!Records.text(screen, "swipe_action").isEmpty()) {
                // swipe_action, a write-back action: the row's trailing swipe button runs it on the record.
                JsonObject button = new JsonObject();
                button.addProperty("Id", "swipe");
                button.addProperty("Title", Records.text(records.get("sys_sg_write_back_action", Records.text(screen, "swipe_action")), "name"));
                WriteBackEndpoints.rowAction(records, button, Records.text(screen, "swipe_action"), r);
                JsonArray trailing = new JsonArray();
                trailing.add(button);
                item.add("TrailingButtons", trailing);
            }
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("Id", table);
        group.addProperty("Title", Records.text(screen, "name"));
        group.addProperty("IsLast", true);
        if (!Records.text(screen, "page_size").isEmpty()) {
            // page_size, a number: the group holds one page of the rows, from the offset of the body's
            // PaginationContext ({"offset": n}, else 0); a page before the last names the next one.
            int size = Integer.parseInt(Records.text(screen, "page_size"));
            int offset = body != null && body.has("PaginationContext") && body.get("PaginationContext").isJsonObject()
                    ? body.getAsJsonObject("PaginationContext").get("offset").getAsInt() : 0;
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(offset + size, items.size()); i++) {
                page.add(items.get(i));
            }
            if (offset + size < items.size()) {
                JsonObject next = new JsonObject();
                next.addProperty("offset", offset + size);
                group.addProperty("IsLast", false);
                group.add("PaginationContext", next);
            }
            items = page;
        }
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        if (!Records.text(screen, "group_by").isEmpty()) {
            // group_by, a field: one group (a tab of the list) per value of the field, in the records' order.
            Map<String, JsonObject> byValue = new java.util.LinkedHashMap<>();
            for (JsonElement item : items) {
                String value = Records.text(records.get(table, item.getAsJsonObject().get("Id").getAsString()), Records.text(screen, "group_by"));
                JsonObject valueGroup = byValue.computeIfAbsent(value, v -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("Id", table + "_" + v);
                    g.addProperty("Title", v);
                    g.addProperty("IsLast", true);
                    g.add("Items", new JsonArray());
                    return g;
                });
                valueGroup.getAsJsonArray("Items").add(item);
            }
            groups = new JsonArray();
            for (JsonObject valueGroup : byValue.values()) {
                groups.add(valueGroup);
            }
        }

        JsonObject template = new JsonObject();
        template.addProperty("Id", Records.text(screen, "sys_id"));
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "list");
        template.addProperty("ShowFavorites", Records.text(screen, "show_favorites").equals("true"));
        template.addProperty("RequestServerFilters", !Records.text(screen, "server_filters").isEmpty());
        template.add("ItemViews", views);
        template.add("Groups", groups);
        return template;
    }
}
