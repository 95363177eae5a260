// Stand-in for the company's server instance (it can't be had here): the deep links of the home
// part - a redirect link's payload names a sys_sg_deep_link record (screen: the sys_sg_screen it
// opens, record: the sys_id of the record it opens the screen on, if any), and the answer is the
// Redirection to that screen, made from the record. A universal link names a page of the instance
// by its URL: a record's form page ({table}.do?sys_id=..) answers the document of the table's form
// screen on that record, a table's list page ({table}_list.do) the table's list screen.
// Global search: a search config
// (sys_sg_search_config) has sources (sys_sg_search_source: config, name, table, fields, order);
// a search answers, for each source asked for, the records of its table that hold the term in one
// of its fields (case ignored), as one group of rows showing those fields. Each search keeps its
// term for the user (sys_sg_search_term: user, config, term); autocomplete answers the user's kept
// terms that hold the typed text; deleting one drops the user's kept term of that config; the
// suggestions (Paris or later) are the terms kept by any user's searches of the context config
// that hold the typed text. A
// source's form (a form sys_sg_screen) is embedded in each of its rows as the document the row
// opens on its record; its write_back (a sys_sg_write_back_action) is each row's swipe button.
// Favorites: navigating to one of the user's favorites (sys_sg_favorite: user, document, context)
// answers the document of its screen, with the favorite's stored form and record. The user's
// critical notifications selection (sys_critical_notification_selection) is kept as sent.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import java.io.IOException;
import java.net.URI;

final class HomeEndpoints {

    /** The records a global search group holds a page. */
    static final int SEARCH_PAGE = 10;

    private final InstanceServer server;
    private final Records records;

    HomeEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/sg/deeplink/redirect/{payload}", false, this::deepLinkRedirect);
        server.route("GET", "/api/now/sg/ulink/document", false, this::universalLinkDocument);
        server.route("GET", "/api/now/sg/search", false, this::search);
        server.route("GET", "/api/now/sg/search/autocomplete", false, this::autocomplete);
        server.route("DELETE", "/api/now/sg/search/autocomplete", false, this::deleteAutocomplete);
        server.route("GET", "/api/now/search/suggestions", false, this::suggestions);
        for (String v : new String[]{"", "/v2"}) {
            server.route("GET", "/api/now" + v + "/sg/favorite/navigate/{favoriteId}", false, this::navigateFavorite);
        }
        server.route("POST", "/api/sn_air_core/v1/user/notifications/critical/mobile/selection", false, this::criticalSelection);
    }

    /**
     * Keeps the user's critical notifications selection (sys_critical_notification_selection: user,
     * priority_notifications, push_notifications), one record a user.
     */
    private void criticalSelection(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonObject fields = new JsonObject();
        fields.addProperty("user", Records.text(call.user, "sys_id"));
        fields.add("priority_notifications", body.get("priorityNotifications"));
        fields.add("push_notifications", body.get("pushNotifications"));
        JsonObject kept = records.find("sys_critical_notification_selection", "user", Records.text(call.user, "sys_id"));
        if (kept == null) {
            records.insert("sys_critical_notification_selection", fields);
        } else {
            records.update("sys_critical_notification_selection", Records.text(kept, "sys_id"), fields);
        }
        call.json(200, new JsonObject());
    }

    /** RedirectionResponse of the sys_sg_deep_link record named by the payload, or 404. */
    private void deepLinkRedirect(Call call) throws IOException {
        JsonObject link = records.get("sys_sg_deep_link", call.vars.get("payload"));
        JsonObject screen = link == null ? null : records.get("sys_sg_screen", Records.text(link, "screen"));
        if (screen == null) {
            call.error(404, "No Record found", "Deep link " + call.vars.get("payload"));
            return;
        }
        JsonObject destination = new JsonObject();
        destination.addProperty("DocumentId", Records.text(screen, "sys_id"));
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "document");
        redirection.add("Destination", destination);
        String record = Records.text(link, "record");
        if (!record.isEmpty()) {
            destination.addProperty("ItemId", record);
            JsonObject context = new JsonObject();
            context.addProperty("sys_id", record);
            redirection.addProperty("RequestContext", context.toString());
        }
        JsonObject json = new JsonObject();
        json.add("Redirection", redirection);
        call.json(200, json);
    }

    /**
     * UniversalLinkDocumentResponse of the instance page named by the url parameter: the Document
     * of the form screen of the page's table on the record of its sys_id (and that record as the
     * Context), or of the table's list screen for its list page; 404 for any other page.
     */
    private void universalLinkDocument(Call call) throws IOException {
        URI url = URI.create(call.param("url") == null ? "" : call.param("url"));
        String path = url.getPath() == null ? "" : url.getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String recordId = null;
        for (String pair : url.getQuery() == null ? new String[0] : url.getQuery().split("&")) {
            if (pair.startsWith("sys_id=")) {
                recordId = pair.substring(7);
            }
        }
        boolean list = page.endsWith("_list.do");
        String table = list ? page.substring(0, page.length() - 8) : page.endsWith(".do") ? page.substring(0, page.length() - 3) : "";
        List<JsonObject> screens = table.isEmpty() ? List.of()
                : records.query("sys_sg_screen", "table=" + table + "^type=" + (list ? "Template-List" : "Template-Form"));
        JsonObject document = screens.isEmpty() ? null
                : new DocumentEndpoints(server).screenDocument(screens.get(0), new JsonObject(), list ? null : recordId);
        if (document == null) {
            call.error(404, "No Record found", "Page " + url);
            return;
        }
        JsonObject json = new JsonObject();
        json.add("Document", document);
        if (!list) {
            JsonObject context = new JsonObject();
            context.addProperty("sys_id", recordId);
            json.add("Context", context);
        }
        call.json(200, json);
    }

    /**
     * GlobalSearchResultsResponse: for each source of the config named by sysparm_search_config
     * (those of sysparm_sources, if given), a group of the records that hold sysparm_term; the
     * config's sources as the filters. A group holds a page of SEARCH_PAGE records from the offset
     * sysparm_next_token (0 if none); NextPageToken is the next page's offset, IsLast ends the paging.
     */
    private void search(Call call) throws IOException {
        String term = call.param("sysparm_term") == null ? "" : call.param("sysparm_term").toLowerCase(Locale.ROOT);
        int offset = call.param("sysparm_next_token") == null ? 0 : Integer.parseInt(call.param("sysparm_next_token"));
        String asked = call.param("sysparm_sources") == null ? "" : "," + call.param("sysparm_sources") + ",";
        List<JsonObject> sources = records.query("sys_sg_search_source", "config=" + call.param("sysparm_search_config") + "^ORDERBYorder");
        if (!term.isEmpty() && terms(call, call.param("sysparm_term")).isEmpty()) {
            JsonObject kept = new JsonObject();
            kept.addProperty("user", Records.text(call.user, "sys_id"));
            kept.addProperty("config", call.param("sysparm_search_config"));
            kept.addProperty("term", call.param("sysparm_term"));
            records.insert("sys_sg_search_term", kept);
        }
        JsonArray views = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonArray filters = new JsonArray();
        for (JsonObject source : sources) {
            String id = Records.text(source, "sys_id");
            JsonObject filter = new JsonObject();
            filter.addProperty("Id", id);
            filter.addProperty("Name", Records.text(source, "name"));
            filters.add(filter);
            if (!asked.equals(",,") && !asked.contains("," + id + ",")) {
                continue;
            }
            String[] fields = Records.text(source, "fields").split(",");
            views.add(DocumentEndpoints.rowView("row_" + id, fields));
            JsonArray items = new JsonArray();
            int matched = 0;
            for (JsonObject r : records.query(Records.text(source, "table"), "ORDERBY" + fields[0])) {
                boolean found = false;
                for (String field : fields) {
                    found |= !term.isEmpty() && Records.text(r, field).toLowerCase(Locale.ROOT).contains(term);
                }
                if (found && matched++ >= offset && items.size() < SEARCH_PAGE) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Id", Records.text(r, "sys_id"));
                    item.addProperty("ViewId", "row_" + id);
                    item.addProperty("Ordinal", offset + items.size());
                    item.addProperty("DisplayValue", Records.text(r, fields[0]));
                    item.add("Cells", DocumentEndpoints.textCells(fields, r));
                    if (!Records.text(source, "form").isEmpty()) {
                        item.add("EmbeddedDocument", new DocumentEndpoints(server).screenDocument(
                                records.get("sys_sg_screen", Records.text(source, "form")), new JsonObject(), Records.text(r, "sys_id")));
                    }
                    if (!Records.text(source, "write_back").isEmpty()) {
                        JsonObject button = new JsonObject();
                        button.addProperty("Id", "write_back");
                        button.addProperty("Title", Records.text(records.get("sys_sg_write_back_action", Records.text(source, "write_back")), "name"));
                        WriteBackEndpoints.rowAction(records, button, Records.text(source, "write_back"), r);
                        JsonArray trailing = new JsonArray();
                        trailing.add(button);
                        item.add("TrailingButtons", trailing);
                    }
                    items.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("Id", id);
            group.addProperty("Title", Records.text(source, "name"));
            group.addProperty("IsLast", offset + items.size() >= matched);
            if (offset + items.size() < matched) {
                group.addProperty("NextPageToken", String.valueOf(offset + items.size()));
            }
            group.add("Items", items);
            groups.add(group);
        }
        JsonObject template = new JsonObject();
        template.addProperty("Id", call.param("sysparm_search_config"));
        template.addProperty("Type", "global_search");
        template.add("ItemViews", views);
        template.add("Groups", groups);
        template.add("Filters", filters);
        JsonObject json = new JsonObject();
        json.add("Template", template);
        call.json(200, json);
    }

    /** The user's kept search terms of the config named by sysparm_search_config, this one only if given. */
    private List<JsonObject> terms(Call call, String term) {
        return records.query("sys_sg_search_term", "user=" + Records.text(call.user, "sys_id")
                + "^config=" + call.param("sysparm_search_config") + (term == null ? "" : "^term=" + term) + "^ORDERBYterm");
    }

    /** GlobalSearchAutoCompleteResponse: the user's kept terms that hold sysparm_term (case ignored). */
    private void autocomplete(Call call) throws IOException {
        String typed = call.param("sysparm_term") == null ? "" : call.param("sysparm_term");
        JsonArray values = new JsonArray();
        for (JsonObject kept : terms(call, null)) {
            if (Records.text(kept, "term").toLowerCase(Locale.ROOT).contains(typed.toLowerCase(Locale.ROOT))) {
                JsonObject value = new JsonObject();
                value.addProperty("Term", Records.text(kept, "term"));
                value.addProperty("Type", "recent");
                values.add(value);
            }
        }
        JsonObject recent = new JsonObject();
        recent.addProperty("Name", "Recent searches");
        recent.add("Values", values);
        JsonArray suggestions = new JsonArray();
        suggestions.add(recent);
        JsonObject json = new JsonObject();
        json.add("Suggestions", suggestions);
        json.addProperty("EnteredText", typed);
        call.json(200, json);
    }

    /**
     * GlobalSearchSuggestionsResult: the terms kept by any user's searches of the context config
     * sysparm_search_context_config_id that hold sysparm_term (case ignored), each term once.
     */
    private void suggestions(Call call) throws IOException {
        String typed = call.param("sysparm_term") == null ? "" : call.param("sysparm_term").toLowerCase(Locale.ROOT);
        List<String> seen = new java.util.ArrayList<>();
        JsonArray suggestions = new JsonArray();
        for (JsonObject kept : records.query("sys_sg_search_term",
                "config=" + call.param("sysparm_search_context_config_id") + "^ORDERBYterm")) {
            String term = Records.text(kept, "term");
            if (term.toLowerCase(Locale.ROOT).contains(typed) && !seen.contains(term)) {
                seen.add(term);
                JsonObject value = new JsonObject();
                value.addProperty("Term", term);
                value.addProperty("Type", "suggestion");
                JsonArray values = new JsonArray();
                values.add(value);
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("Name", term);
                suggestion.add("Values", values);
                suggestions.add(suggestion);
            }
        }
        JsonObject json = new JsonObject();
        json.add("Suggestions", suggestions);
        call.json(200, json);
    }

    /** Drops the user's kept term sysparm_term of the config sysparm_search_config; 404 if none is kept. */
    private void deleteAutocomplete(Call call) throws IOException {
        String term = call.param("sysparm_term");
        List<JsonObject> kept = term == null || term.isEmpty() ? List.of() : terms(call, term);
        if (kept.isEmpty()) {
            call.error(404, "No Record found", "Search term " + term);
            return;
        }
        for (JsonObject record : kept) {
            records.delete("sys_sg_search_term", Records.text(record, "sys_id"));
        }
        call.send(204, "application/json", new byte[0]);
    }

    /** FullDocumentNetworkModel of the screen of the user's favorite named by the path, or 404. */
    private void navigateFavorite(Call call) throws IOException {
        JsonObject favorite = records.get("sys_sg_favorite", call.vars.get("favoriteId"));
        boolean own = favorite != null && Records.text(favorite, "user").equals(Records.text(call.user, "sys_id"));
        JsonObject screen = own ? records.get("sys_sg_screen", Records.text(favorite, "document")) : null;
        JsonElement context = own ? favorite.get("context") : null;
        JsonObject body = new JsonObject();
        String recordId = null;
        if (context != null && context.isJsonObject()) {
            JsonObject stored = context.getAsJsonObject();
            if (stored.has("UIForm")) {
                body.add("SubmittedForm", stored.get("UIForm"));
            }
            if (stored.has("RecordInfo") && stored.get("RecordInfo").isJsonObject()) {
                recordId = Records.text(stored.getAsJsonObject("RecordInfo"), "SysId");
            }
        }
        JsonObject document = screen == null ? null : new DocumentEndpoints(server).screenDocument(screen, body, recordId);
        if (document == null) {
            call.error(404, "No Record found", "Favorite " + call.vars.get("favoriteId"));
            return;
        }
        call.json(200, document);
    }
}
