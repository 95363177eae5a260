// Stand-in for the company's server instance (it can't be had here): the parameters of the
// instance's reports. A report's screen (sys_sg_screen) asks for values before it opens when
// sys_sg_parameter records name it (screen, name, label, type, input, mandatory, order, multi_entry,
// max_entries: a field of scanned codes, many entries; source: System for a value the instance hands on, not typed by the user: a list row that opens
// the screen hands on its record's field of the parameter's name); its
// DocumentMetadata then carries them as the one section of its parameter form. The screen's list
// then holds only the records whose field of a parameter's name has the value the app submits
// for it (SubmittedForm.Fields; a Date as the UTC day of its milliseconds), and of those, the records
// whose field of each filter picked on the list's filter screen holds one of its values
// (SubmittedFilter). A list input's options are
// its parameter's choices ("value=label,..."), from POST sg/list; a search list input's (type SearchList),
// the choices whose label holds the searched text, from POST sg/filter_list.
// A parameter screen (sys_sg_screen of type Template-Parameter) is the page of inputs of the
// same sys_sg_parameter records (a choice input's choices in its field choices, "value=label,...",
// several at once with multi_select=true; a string input edited in its own modal with inline=false; a reference
// input's table and field in reference, "table.field", its records from POST sg/reference_list) that a write-back action (sys_sg_write_back_action: name, table,
// parameter_screen) asks for before it runs; a form's cell gives the action ("field:action=<id>"
// in cell_actions). The action's POST sg/writeback adds a record to its table with the values the
// app submits (ParameterData.InputValues); for the files of its attachment inputs (ParameterData.Attachments)
// it answers where each input's files go (AttachmentEndpoints.uploadUrls: attachments of the new record).
// A signature input's value starts as null (no drawing yet); the app submits the drawing's file name.
// An input with hidden=true is not shown (a custom map input's floor input, floor_input on the custom map parameter).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;

final class ParameterEndpoints {

    private ParameterEndpoints() {
    }

    /**
     * ParamFormNetworkModel of a screen's parameters (one section of ParamFieldModels, in order),
     * or null when the screen has none.
     */
    static JsonObject form(Records records, JsonObject screen) {
        return form(records, "screen=" + Records.text(screen, "sys_id"));
    }

    /** ParamFormNetworkModel of the sys_sg_parameter records the query (e.g. action=id) names, or null. */
    static JsonObject form(Records records, String owner) {
        JsonArray fields = new JsonArray();
        int ordinal = 0;
        for (JsonObject p : records.query("sys_sg_parameter", owner + "^ORDERBYorder")) {
            JsonObject input = new JsonObject();
            input.addProperty("Type", Records.text(p, "input"));
            input.addProperty("Source", Records.text(p, "source").isEmpty() ? "User" : Records.text(p, "source"));
            JsonObject visualization = new JsonObject();
            visualization.addProperty("Title", Records.text(p, "label"));
            JsonObject field = new JsonObject();
            field.addProperty("Id", Records.text(p, "name"));
            field.addProperty("Name", Records.text(p, "name"));
            field.addProperty("Type", Records.text(p, "type"));
            field.add("Input", input);
            field.add("Visualization", visualization);
            field.addProperty("Mandatory", Records.text(p, "mandatory").equals("true"));
            field.addProperty("MultiEntry", Records.text(p, "multi_entry").equals("true"));
            if (!Records.text(p, "max_entries").isEmpty()) {
                field.addProperty("MaxEntries", Integer.parseInt(Records.text(p, "max_entries")));
            }
            field.addProperty("Visible", true);
            field.addProperty("Ordinal", ordinal++);
            if (Records.text(p, "type").equals("SearchList")) {
                field.addProperty("ListId", Records.text(p, "name"));
                field.addProperty("SearchParamName", "label");
            }
            fields.add(field);
        }
        if (fields.isEmpty()) {
            return null;
        }
        JsonObject section = new JsonObject();
        section.add("Fields", fields);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject form = new JsonObject();
        form.add("Sections", sections);
        return form;
    }

    /**
     * The Params of a redirection that opens the screen on a record: for each of the screen's parameters whose name
     * is a field of the record, the record's value of that field (a Text value), as the instance hands them on.
     */
    static JsonArray handedOver(Records records, String screen, JsonObject record) {
        JsonArray params = new JsonArray();
        for (JsonObject p : records.query("sys_sg_parameter", "screen=" + screen + "^ORDERBYorder")) {
            if (record.has(Records.text(p, "name"))) {
                JsonObject value = new JsonObject();
                value.addProperty("Id", Records.text(p, "name"));
                value.addProperty("Type", "STRING");
                value.addProperty("Value", Records.text(record, Records.text(p, "name")));
                params.add(value);
            }
        }
        return params;
    }

    /**
     * Whether the record has, in the field of each of the screen's parameters the body submits a
     * value for, that value (a Date compared by its UTC day, yyyy-MM-dd), and in the field of each
     * filter the body's SubmittedFilter holds (its Value: the conditions, Id and Operations), one of
     * the filter's values.
     */
    static boolean matches(Records records, JsonObject screen, JsonObject record, JsonObject body) {
        JsonElement filter = body.get("SubmittedFilter");
        if (filter != null && filter.isJsonObject() && filter.getAsJsonObject().has("Value")) {
            for (JsonElement condition : filter.getAsJsonObject().getAsJsonArray("Value")) {
                JsonPrimitive actual = new JsonPrimitive(Records.text(record, Records.text(condition.getAsJsonObject(), "Id")));
                for (JsonElement operation : condition.getAsJsonObject().getAsJsonArray("Operations")) {
                    if (!operation.getAsJsonObject().getAsJsonArray("Value").contains(actual)) {
                        return false;
                    }
                }
            }
        }
        JsonElement form = body.get("SubmittedForm");
        if (form == null || !form.isJsonObject() || !form.getAsJsonObject().has("Fields")) {
            return true;
        }
        for (JsonElement f : form.getAsJsonObject().getAsJsonArray("Fields")) {
            if (!f.isJsonObject()) {
                continue;
            }
            JsonObject field = f.getAsJsonObject();
            String name = Records.text(field, "Id");
            JsonElement values = field.get("Value");
            if (records.query("sys_sg_parameter", "screen=" + Records.text(screen, "sys_id") + "^name=" + name).isEmpty()
                    || values == null || !values.isJsonArray() || values.getAsJsonArray().isEmpty()) {
                continue;
            }
            JsonElement value = values.getAsJsonArray().get(0);
            String wanted = Records.text(field, "Type").equals("Date")
                    ? Instant.ofEpochMilli(value.getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString()
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            String actual = Records.text(record, name);
            if (!(Records.text(field, "Type").equals("Date") ? actual.startsWith(wanted) : actual.equals(wanted))) {
                return false;
            }
        }
        return true;
    }

    /** ParameterTemplateModel of a parameter screen: one page, one section of its inputs, in order. */
    static JsonObject screen(Records records, JsonObject screen) {
        String id = Records.text(screen, "sys_id");
        JsonArray inputs = new JsonArray();
        int order = 0;
        for (JsonObject p : records.query("sys_sg_parameter", "screen=" + id + "^ORDERBYorder")) {
            JsonObject input = new JsonObject();
            input.addProperty("Id", Records.text(p, "name"));
            input.addProperty("Name", Records.text(p, "name"));
            input.addProperty("Type", Records.text(p, "type"));
            input.addProperty("Label", Records.text(p, "label"));
            input.addProperty("Mandatory", Records.text(p, "mandatory").equals("true"));
            input.addProperty("Order", order++);
            input.addProperty("Hidden", Records.text(p, "hidden").equals("true"));
            if (!Records.text(p, "choices").isEmpty()) {
                input.add("Choices", choices(Records.text(p, "choices")));
            }
            if (!Records.text(p, "custom_map").isEmpty()) {
                input.add("Attributes", CustomMapEndpoints.attributes(p));
            }
            if (Records.text(p, "multi_select").equals("true")) {
                JsonObject attributes = new JsonObject();
                attributes.addProperty("multiSelect", true);
                input.add("Attributes", attributes);
            }
            if (Records.text(p, "inline").equals("false")) {
                JsonObject attributes = new JsonObject();
                attributes.addProperty("inline", false);
                input.add("Attributes", attributes);
            }
            if (!Records.text(p, "reference").isEmpty()) {
                // reference, "table.field": a reference input picks a record of the table, listed and searched by the field.
                String[] reference = Records.text(p, "reference").split("\\.", 2);
                JsonObject attributes = new JsonObject();
                attributes.addProperty("enableSearch", true);
                attributes.addProperty("table", reference[0]);
                attributes.addProperty("display", reference[1]);
                input.add("Attributes", attributes);
            }
            inputs.add(input);
        }
        JsonObject section = new JsonObject();
        section.addProperty("Id", id + ":section");
        section.addProperty("Label", Records.text(screen, "name"));
        section.add("Inputs", inputs);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject page = new JsonObject();
        page.addProperty("Id", id + ":page");
        page.addProperty("Order", 0);
        page.add("Sections", sections);
        JsonArray pages = new JsonArray();
        pages.add(page);
        JsonObject data = new JsonObject();
        data.addProperty("Id", id);
        data.add("InputValues", new JsonObject());
        // A signature input starts with no drawing: its value is null.
        for (JsonObject p : records.query("sys_sg_parameter", "screen=" + id + "^type=signature")) {
            data.getAsJsonObject("InputValues").add(Records.text(p, "name"), com.google.gson.JsonNull.INSTANCE);
        }
        JsonObject template = new JsonObject();
        template.addProperty("Id", id);
        template.addProperty("Name", Records.text(screen, "name"));
        template.addProperty("Title", Records.text(screen, "name"));
        template.addProperty("Type", "parameter");
        template.addProperty("SubmitLabel", "Submit");
        template.add("Pages", pages);
        template.add("ParameterData", data);
        return template;
    }

    /**
     * POST sg/reference_list: a reference input's records (ParameterReferenceListResponse), a list document of one
     * group: the records of its Attributes' table whose display field holds the FeedState text (any case), by that
     * field. The group's PaginationContext is the count it holds; a PagingKey asks for the records after it: none.
     */
    static void referenceList(Records records, Call call) throws java.io.IOException {
        JsonObject body = call.jsonObject();
        JsonObject attributes = body.has("Attributes") && body.get("Attributes").isJsonObject()
                ? body.getAsJsonObject("Attributes") : new JsonObject();
        String table = Records.text(attributes, "table");
        String field = Records.text(attributes, "display");
        String search = Records.text(body, "FeedState").toLowerCase(java.util.Locale.ROOT);
        JsonArray items = new JsonArray();
        if (!body.has("PagingKey") || body.get("PagingKey").isJsonNull()) {
            for (JsonObject r : records.query(table, "ORDERBY" + field)) {
                if (!Records.text(r, field).toLowerCase(java.util.Locale.ROOT).contains(search)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("Id", Records.text(r, "sys_id"));
                item.addProperty("ViewId", "row");
                item.addProperty("Ordinal", items.size());
                item.addProperty("DisplayValue", Records.text(r, field));
                item.add("Cells", DocumentEndpoints.textCells(new String[]{field}, r));
                items.add(item);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("Id", table);
        group.addProperty("IsLast", true);
        group.addProperty("PaginationContext", String.valueOf(items.size()));
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonArray views = new JsonArray();
        views.add(DocumentEndpoints.rowView("row", new String[]{field}));
        JsonObject template = new JsonObject();
        template.addProperty("Id", table);
        template.addProperty("Type", "list");
        template.add("ItemViews", views);
        template.add("Groups", groups);
        JsonObject content = new JsonObject();
        content.add("Template", template);
        JsonObject document = new JsonObject();
        document.addProperty("Id", table);
        document.add("Content", content);
        JsonObject response = new JsonObject();
        response.add("Document", document);
        call.json(200, response);
    }

    /**
     * POST sg/list?ListId=name: a report's list input's options (ListResponse), the choices of the
     * sys_sg_parameter records of that name, as items of that parameter.
     */
    static void list(Records records, Call call) throws java.io.IOException {
        listOf(records, call, "", 0);
    }

    /**
     * POST sg/filter_list?ListId=name: a search list input's options whose label holds the
     * SubmittedForm.SearchParameter's Value (any case), from the body's Start on.
     */
    static void filterList(Records records, Call call) throws java.io.IOException {
        JsonObject body = call.jsonObject();
        JsonObject search = body.has("SubmittedForm") && body.getAsJsonObject("SubmittedForm").has("SearchParameter")
                ? body.getAsJsonObject("SubmittedForm").getAsJsonObject("SearchParameter") : new JsonObject();
        listOf(records, call, Records.text(search, "Value"), body.has("Start") ? body.get("Start").getAsInt() : 0);
    }

    private static void listOf(Records records, Call call, String search, int start) throws java.io.IOException {
        String name = call.param("ListId");
        JsonArray items = new JsonArray();
        int matches = 0;
        for (JsonObject p : records.query("sys_sg_parameter", "name=" + name)) {
            for (JsonElement c : choices(Records.text(p, "choices"))) {
                if (!Records.text(c.getAsJsonObject(), "Label").toLowerCase(java.util.Locale.ROOT)
                        .contains(search.toLowerCase(java.util.Locale.ROOT)) || matches++ < start) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("Id", Records.text(c.getAsJsonObject(), "Value"));
                item.addProperty("ParamId", name);
                item.addProperty("Title", Records.text(c.getAsJsonObject(), "Label"));
                item.addProperty("Ordinal", items.size());
                item.addProperty("Type", "item");
                items.add(item);
            }
        }
        JsonObject list = new JsonObject();
        list.add("Items", items);
        list.addProperty("TotalCount", matches);
        list.addProperty("CountSent", start + items.size());
        JsonObject response = new JsonObject();
        response.add("result", list);
        call.json(200, response);
    }

    /** Choices of a choice input from its parameter's "value=label,value=label" text, in that order. */
    private static JsonArray choices(String text) {
        JsonArray choices = new JsonArray();
        int order = 0;
        for (String pair : text.split(",")) {
            String[] parts = pair.split("=", 2);
            JsonObject choice = new JsonObject();
            choice.addProperty("Value", parts[0]);
            choice.addProperty("Label", parts.length > 1 ? parts[1] : parts[0]);
            choice.addProperty("Order", order++);
            choices.add(choice);
        }
        return choices;
    }

    /**
     * RedirectionActionModel of a write-back action: it runs the action (ActionId) after the user
     * fills in the action's parameter screen, which the app asks for as a document; its RequestContext is the record's.
     */
    static JsonObject writeBackAction(Records records, String actionId, String requestContext) {
        JsonObject action = records.get("sys_sg_write_back_action", actionId);
        JsonObject destination = new JsonObject();
        destination.addProperty("ActionId", actionId);
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "action");
        redirection.addProperty("RequestContext", requestContext);
        redirection.add("Destination", destination);
        JsonObject screenDestination = new JsonObject();
        screenDestination.addProperty("DocumentId", action == null ? "" : Records.text(action, "parameter_screen"));
        JsonObject screenRedirection = new JsonObject();
        screenRedirection.addProperty("Type", "document");
        screenRedirection.add("Destination", screenDestination);
        JsonObject properties = new JsonObject();
        properties.add("ParameterDocumentRedirection", screenRedirection);
        JsonObject json = new JsonObject();
        json.addProperty("Type", "redirection");
        json.add("Redirection", redirection);
        json.add("ParameterDocumentProperties", properties);
        return json;
    }

    /** ActionMetadataModel of each write-back action: its id and name; and of the rows' attachment action, if a list has it. */
    static JsonArray actionsMetadata(Records records) {
        JsonArray list = new JsonArray();
        for (JsonObject a : records.query("sys_sg_write_back_action", "")) {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("Id", Records.text(a, "sys_id"));
            metadata.addProperty("Name", Records.text(a, "name"));
            if (WriteBackEndpoints.form(records, Records.text(a, "sys_id")) != null) {
                metadata.add("Form", WriteBackEndpoints.form(records, Records.text(a, "sys_id")));
            }
            list.add(metadata);
        }
        if (!records.query("sys_sg_screen", "item_action=attachment").isEmpty()) {
            list.add(AttachmentEndpoints.actionMetadata());
        }
        return list;
    }

    /**
     * POST sg/writeback?ActionId=: a record of the action's table with the submitted input values
     * (as text); 404 for an unknown action. Answers an AlertResponse with no alert.
     */
    static void writeBack(Records records, Call call) throws java.io.IOException {
        JsonObject action = records.get("sys_sg_write_back_action", call.param("ActionId") == null ? "" : call.param("ActionId"));
        if (action == null) {
            call.error(404, "No Record found", "Action " + call.param("ActionId"));
            return;
        }
        if (!call.jsonObject().has("ParameterData")) {
            WriteBackEndpoints.update(records, action, call);
            return;
        }
        JsonElement data = call.jsonObject().get("ParameterData");
        JsonObject record = records.insert(Records.text(action, "table"), inputValues(data));
        JsonObject answer = new JsonObject();
        if (AttachmentEndpoints.uploadUrls(data, Records.text(action, "table"), record).size() > 0) {
            answer.add("Attachments", AttachmentEndpoints.uploadUrls(data, Records.text(action, "table"), record));
        }
        call.json(200, answer);
    }

    /** The submitted input values of ParameterData (InputValues), each as text; none when it has none. */
    static JsonObject inputValues(JsonElement data) {
        JsonObject fields = new JsonObject();
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("InputValues")
                && data.getAsJsonObject().get("InputValues").isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> e : data.getAsJsonObject().getAsJsonObject("InputValues").entrySet()) {
                JsonElement v = e.getValue();
                fields.addProperty(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return fields;
    }
}
