// Stand-in for the company's server instance (it can't be had here): the mobile endpoints the app
// calls to add an instance and after sign-in - pre-auth, device registration, properties, the
// user's client set-up (user, tab bar, themes), the current user, applications, preferences,
// favorites, applet launchers, device and push registration and the analytics settings - answered
// in the shape of the app's models from the records the instance holds (sys_properties, sys_user,
// sys_sg_tab, sys_sg_theme, sys_sg_application, sys_sg_folder, sys_user_preference,
// sys_sg_favorite, sys_sg_applet_launcher(_section), sys_sg_device, sys_push_installation); a
// launcher's search bar from its search_config (sys_sg_search_config) and voice/vision switches.
// The screens launchers' tiles, cards, content items and media buttons open; a media section's
// attachment; a navigation tile's feed count (the records its list screen lists). A screen tab's
// redirection, and whether a screen tab's or report's screen is in the offline cache.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

final class MobileEndpoints {

    /** Properties whose names start with this go to the pre-auth answer's CustomProperties. */
    private static final String CUSTOM = "glide.sg.pre_auth.custom.";
    /** Properties whose names start with this go to MobileProperties (dots nest). */
    private static final String MOBILE = "glide.sg.mobile.";

    private final InstanceServer server;
    private final Records records;

    MobileEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/sg/pre_auth", true, this::preAuth);
        server.route("POST", "/api/now/preauth/device/register", true, this::registerDevice);
        server.route("GET", "/api/now/sg/properties", false, c -> c.json(200, Call.result(properties())));
        for (String v : new String[]{"", "/v2"}) {
            server.route("GET", "/api/now" + v + "/sg/user_client", false, c -> c.json(200, userClient(c.user)));
            server.route("GET", "/api/now" + v + "/sg/favorite", false, this::favorites);
            server.route("POST", "/api/now" + v + "/sg/favorite", false, this::createFavorite);
            server.route("PUT", "/api/now" + v + "/sg/favorite/{favoriteId}", false, this::renameFavorite);
            server.route("DELETE", "/api/now" + v + "/sg/favorite/{favoriteId}", false, this::deleteFavorite);
        }
        server.route("GET", "/api/now/ui/user/current_user", false, c -> c.json(200, Call.result(user(c.user))));
        server.route("GET", "/api/now/sg/applications", false, this::applications);
        server.route("GET", "/api/now/sg/preferences", false, this::preferences);
        server.route("POST", "/api/now/sg/preferences", false, this::updatePreferences);
        server.route("GET", "/api/now/sg/analytics/settings", false, this::analyticsSettings);
        server.route("POST", "/api/now/consent/update", false, this::updateConsent);
        server.route("GET", "/api/now/v1/ua/analytics/frameworkdisabled", false,
                c -> c.json(200, Call.result(new JsonPrimitive(!bool("glide.sg.analytics.enabled")))));
        server.route("POST", "/api/now/v1/mobileapp/devices", false, this::mobileDevice);
        server.route("POST", "/api/now/v1/push/{appName}/installation", false, c -> pushInstallation(c, true));
        server.route("POST", "/api/now/v1/push/{appName}/removeInstallation", false, c -> pushInstallation(c, false));
        server.route("GET", "/api/now/sg/impersonation/session", false, this::impersonationSession);
        server.route("GET", "/api/now/sg/applet_launcher", false, this::appletLauncher);
        server.route("GET", "/api/now/sg/applet_launcher/feed", false, this::appletLauncherFeed);
        for (String v : new String[]{"", "/v2"}) {
            server.route("GET", "/api/now" + v + "/sg/applet_launcher/initialize", false, this::appletLauncher);
            server.route("GET", "/api/now" + v + "/sg/applet_launcher/refresh", false, this::appletLauncher);
        }
    }

    /** AlpModel of the applet launcher named by applet_launcher_id, or 404. */
    private void appletLauncher(Call call) throws IOException {
        JsonObject launcher = launcher(call.param("applet_launcher_id"));
        if (launcher == null) {
            call.error(404, "No Record found", "Applet launcher " + call.param("applet_launcher_id"));
        } else {
            call.json(200, launcher);
        }
    }

    /** AlpFeeds: the feed each section of the applet launcher holds, by section id. */
    private void appletLauncherFeed(Call call) throws IOException {
        JsonObject feeds = new JsonObject();
        for (JsonObject section : records.query("sys_sg_applet_launcher_section",
                "launcher=" + call.param("applet_launcher_id") + "^ORDERBYorder")) {
            if (section.has("feed")) {
                feeds.add(Records.text(section, "sys_id"), section.get("feed"));
            }
        }
        JsonObject json = new JsonObject();
        json.add("Feeds", feeds);
        call.json(200, json);
    }

    /**
     * AlpModel of a sys_sg_applet_launcher record: its title and its sections
     * (sys_sg_applet_launcher_section: launcher, order, title, type, and the section's further
     * fields as the JSON object "definition"), or null.
     */
    private JsonObject launcher(String sysId) {
        JsonObject record = sysId == null ? null : records.get("sys_sg_applet_launcher", sysId);
        if (record == null) {
            return null;
        }
        JsonArray sections = new JsonArray();
        for (JsonObject s : records.query("sys_sg_applet_launcher_section", "launcher=" + sysId + "^ORDERBYorder")) {
            JsonObject section = s.has("definition") && s.get("definition").isJsonObject()
                    ? s.getAsJsonObject("definition").deepCopy() : new JsonObject();
            section.addProperty("Id", Records.text(s, "sys_id"));
            section.addProperty("Title", Records.text(s, "title"));
            section.addProperty("Type", Records.text(s, "type"));
            // An item section lists the records of its screen (a list), one row view showing its fields.
            JsonObject screen = records.get("sys_sg_screen", Records.text(s, "screen"));
            if (screen != null) {
                JsonArray views = new JsonArray();
                views.add(DocumentEndpoints.rowView("row", Records.text(screen, "fields").split(",")));
                DocumentEndpoints.quickActions(records, screen, views.get(0).getAsJsonObject(), null, null);
                section.addProperty("DocumentId", Records.text(screen, "sys_id"));
                section.add("ItemViews", views);
            }
            // A media section shows its attachment (media, a sys_attachment): an image or a video.
            JsonObject attachment = records.get("sys_attachment", Records.text(s, "media"));
            if (attachment != null) {
                section.add("Media", DocumentEndpoints.media(attachment));
            }
            // A navigation section that shows its feed count: a tile's Count is the number of records its list screen lists.
            JsonElement tiles = section.get("Navigations");
            if (section.has("DisplayFeedCount") && section.get("DisplayFeedCount").getAsBoolean() && tiles != null && tiles.isJsonArray()) {
                for (JsonElement tile : tiles.getAsJsonArray()) {
                    JsonElement target = tile;
                    for (String key : new String[]{"Action", "Redirection", "Destination"}) {
                        target = target != null && target.isJsonObject() ? target.getAsJsonObject().get(key) : null;
                    }
                    JsonObject list = target != null && target.isJsonObject()
                            ? records.get("sys_sg_screen", Records.text(target.getAsJsonObject(), "DocumentId")) : null;
                    if (list != null && Records.text(list, "type").equals("Template-List")) {
                        long count = records.query(Records.text(list, "table"), "").stream()
                                .filter(r -> ParameterEndpoints.matches(records, list, r, new JsonObject())).count();
                        tile.getAsJsonObject().addProperty("Count", String.valueOf(count));
                    }
                }
            }
            sections.add(section);
        }
        JsonObject header = new JsonObject();
        header.addProperty("Title", Records.text(record, "title"));
        // The launcher's search bar: global search over the sources of its search_config
        // (a sys_sg_search_config), with voice (voice_search) and image search (vision_search).
        JsonObject searchConfig = records.get("sys_sg_search_config", Records.text(record, "search_config"));
        if (searchConfig != null) {
            JsonObject search = new JsonObject();
            JsonArray searchSources = new JsonArray();
            for (JsonObject s : records.query("sys_sg_search_source", "config=" + Records.text(searchConfig, "sys_id") + "^ORDERBYorder")) {
                JsonObject source = new JsonObject();
                source.addProperty("Id", Records.text(s, "sys_id"));
                source.addProperty("Name", Records.text(s, "name"));
                searchSources.add(source);
            }
            search.add("GlobalSearchSources", searchSources);
            search.addProperty("VisionApiEnabled", "true".equals(Records.text(record, "vision_search")));
            search.addProperty("ContextConfigId", Records.text(searchConfig, "sys_id"));
            search.addProperty("AppId", Records.text(searchConfig, "sys_id"));
            search.addProperty("Placeholder", Records.text(searchConfig, "name"));
            header.add("GlobalSearchConfig", search);
        }
        JsonObject body = new JsonObject();
        body.add("Sections", sections);
        JsonObject bodyProperties = new JsonObject();
        bodyProperties.addProperty("VoiceSearchEnabled", "true".equals(Records.text(record, "voice_search")));
        body.add("Properties", bodyProperties);
        JsonObject alp = new JsonObject();
        alp.addProperty("Id", sysId);
        alp.add("Header", header);
        alp.add("Body", body);
        return alp;
    }

    /** LocationPostResponse: the device record kept from the MobileDeviceInfoRequest sent. */
    private void mobileDevice(Call call) throws IOException {
        JsonObject device = call.jsonObject().deepCopy();
        device.addProperty("user", Records.text(call.user, "sys_id"));
        call.json(201, Call.result(records.insert("sys_sg_mobile_device", device)));
    }

    /** Keeps (or deactivates) the user's push installation of the app for the token sent. */
    private void pushInstallation(Call call, boolean active) throws IOException {
        JsonObject body = call.jsonObject();
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : "";
        JsonObject fields = new JsonObject();
        fields.addProperty("app", call.vars.get("appName"));
        fields.add("platform", body.get("platform"));
        fields.addProperty("token", token);
        fields.addProperty("user", Records.text(call.user, "sys_id"));
        fields.addProperty("active", active);
        var existing = records.query("sys_push_installation", "app=" + call.vars.get("appName") + "^token=" + token);
        if (existing.isEmpty()) {
            records.insert("sys_push_installation", fields);
        } else {
            records.update("sys_push_installation", Records.text(existing.get(0), "sys_id"), fields);
        }
        call.json(200, Call.result(new JsonPrimitive(active)));
    }

    /**
     * ImpersonateRoleResponse of the signed-in user (who may impersonate if a role says so) and the
     * user it acts as, by user name (ImpersonationManager.saveUser compares them with UserModel.name).
     */
    private void impersonationSession(Call call) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("CanImpersonate", ImpersonationEndpoints.canImpersonate(call.originalUser));
        json.addProperty("CurrentUser", Records.text(call.user, "user_name"));
        json.addProperty("OriginalUser", Records.text(call.originalUser, "user_name"));
        String timeout = server.property("glide.ui.session_timeout");
        if (timeout != null && timeout.matches("\\d{1,9}")) {
            json.addProperty("InactivityTimeout", Integer.parseInt(timeout));
        }
        call.json(200, json);
    }

    /** PreAuthResponse: how to sign in and which app versions the instance takes. */
    private void preAuth(Call call) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("ForceLocalLogin", bool("glide.sg.pre_auth.force_local_login"));
        JsonArray apps = new JsonArray();
        String allowed = server.property("glide.sg.allowed_mobile_apps");
        if (allowed != null) {
            for (String app : allowed.split(",")) {
                if (!app.isBlank()) {
                    apps.add(app.trim());
                }
            }
        }
        json.add("AllowedMobileApps", apps);
        JsonObject custom = new JsonObject();
        for (JsonObject p : records.query("sys_properties", "ORDERBYname")) {
            String name = Records.text(p, "name");
            if (name.startsWith(CUSTOM)) {
                custom.add(name.substring(CUSTOM.length()), value(Records.text(p, "value")));
            }
        }
        json.add("CustomProperties", custom);
        json.addProperty("DataMetadataSeparationMode", bool("glide.sg.data_metadata_separation"));
        json.add("DeviceTrust", DeviceTrust.preAuth(server, call));
        String minVersion = server.property("glide.sg.android.min_version");
        if (minVersion != null) {
            JsonObject android = new JsonObject();
            android.addProperty("MinVersion", minVersion);
            json.add("Android", android);
        }
        call.json(200, json);
    }

    /** RegistrationResponse: the device record made from what the app sent, and its token. */
    private void registerDevice(Call call) throws IOException {
        String key = call.header("glide_tdn_tkn");
        JsonObject body = call.jsonObject();
        if (key == null || key.isEmpty() || !body.has("app_name")) {
            call.error(400, "Invalid registration", "glide_tdn_tkn and app_name are required");
            return;
        }
        JsonObject device = body.deepCopy();
        device.addProperty("registration_key", key);
        device.addProperty("device_token", Records.newId());
        device.addProperty("secret", Records.newId());
        device = records.insert("sys_sg_device", device);
        JsonObject identifier = new JsonObject();
        identifier.addProperty("secret", Records.text(device, "secret"));
        identifier.addProperty("app_id", Records.text(device, "app_name"));
        JsonObject json = new JsonObject();
        json.addProperty("device_id", Records.text(device, "sys_id"));
        json.addProperty("device_token", Records.text(device, "device_token"));
        json.add("client_identifier", identifier);
        call.json(200, json);
    }

    /** ServerProperties: every property by name, and the mobile ones as MobileProperties. */
    private JsonObject properties() {
        JsonObject all = new JsonObject();
        JsonObject mobile = new JsonObject();
        for (JsonObject p : records.query("sys_properties", "ORDERBYname")) {
            String name = Records.text(p, "name");
            String value = Records.text(p, "value");
            all.addProperty(name, value);
            if (name.startsWith(MOBILE)) {
                String[] path = name.substring(MOBILE.length()).split("\\.");
                JsonObject node = mobile;
                for (int i = 0; i < path.length - 1; i++) {
                    if (!node.has(path[i]) || !node.get(path[i]).isJsonObject()) {
                        node.add(path[i], new JsonObject());
                    }
                    node = node.getAsJsonObject(path[i]);
                }
                node.add(path[path.length - 1], value(value));
            }
        }
        JsonObject properties = new JsonObject();
        properties.add("Properties", all);
        properties.add("MobileProperties", mobile);
        // The screens' switches: notification preferences by category when the
        // notifications_management_enabled property is true.
        JsonObject ui = new JsonObject();
        ui.addProperty("NotificationsManagementEnabled", "true".equals(all.has("notifications_management_enabled")
                ? all.get("notifications_management_enabled").getAsString() : null));
        properties.add("UiProperties", ui);
        return properties;
    }

    /** UserClientModel of the user: the user, the tab bar, the themes and the properties (also in the offline cache). */
    JsonObject userClient(JsonObject user) {
        JsonArray tabs = new JsonArray();
        for (JsonObject t : records.query("sys_sg_tab", "ORDERBYorder")) {
            JsonObject tab = new JsonObject();
            tab.addProperty("Type", Records.text(t, "type"));
            tab.addProperty("Title", Records.text(t, "title"));
            tab.addProperty("IconName", Records.text(t, "icon_name"));
            tab.addProperty("AnalyticsSysId", Records.text(t, "sys_id"));
            JsonObject alp = launcher(Records.text(t, "launcher"));
            if (alp != null) {
                tab.add("Alp", alp);
            }
            // A screen tab (its field "screen"): the redirection to that sys_sg_screen record.
            JsonObject tabScreen = records.get("sys_sg_screen", Records.text(t, "screen"));
            if (tabScreen != null) {
                JsonObject destination = new JsonObject();
                destination.addProperty("DocumentId", Records.text(tabScreen, "sys_id"));
                JsonObject redirection = new JsonObject();
                redirection.addProperty("Type", "document");
                redirection.add("Destination", destination);
                tab.add("Redirection", redirection);
                tab.addProperty("OfflineSupported", offlineCached(tabScreen));
            }
            tabs.add(tab);
        }
        JsonObject tabBar = new JsonObject();
        tabBar.add("Tabs", tabs);
        tabBar.addProperty("Color", server.property("glide.sg.tab_bar.color"));
        JsonArray themes = new JsonArray();
        for (JsonObject t : records.query("sys_sg_theme", "")) {
            JsonObject theme = new JsonObject();
            for (String field : new String[]{"Brand", "Primary", "Secondary", "Destructive", "Positive", "Tertiary"}) {
                theme.addProperty(field, Records.text(t, field.toLowerCase()));
            }
            themes.add(theme);
        }
        JsonObject json = new JsonObject();
        json.add("User", user(user));
        json.add("TabBar", tabBar);
        json.add("Themes", themes);
        // The documents the user's favorites open, so a tapped favorite knows its template.
        JsonArray documents = new JsonArray();
        for (JsonObject f : records.query("sys_sg_favorite", "user=" + Records.text(user, "sys_id"))) {
            JsonObject screen = records.get("sys_sg_screen", Records.text(f, "document"));
            if (screen != null) {
                documents.add(documentMetadata(screen));
            }
        }
        // The documents the tabs' applet launchers' sections list, and the forms of their quick actions.
        for (JsonObject t : records.query("sys_sg_tab", "")) {
            for (JsonObject s : records.query("sys_sg_applet_launcher_section", "launcher=" + Records.text(t, "launcher"))) {
                JsonObject screen = records.get("sys_sg_screen", Records.text(s, "screen"));
                if (screen != null) {
                    documents.add(documentMetadata(screen));
                    for (String form : Records.text(screen, "quick_actions").split(",")) {
                        if (records.get("sys_sg_screen", form) != null) {
                            documents.add(documentMetadata(records.get("sys_sg_screen", form)));
                        }
                    }
                }
            }
        }
        // The documents the launchers' navigation tiles, cards, content items and media buttons open (Action.Redirection.Destination.DocumentId).
        for (JsonObject s : records.query("sys_sg_applet_launcher_section", "")) {
            JsonElement definition = s.get("definition");
            for (String links : new String[]{"Navigations", "Cards", "Items", "Button"}) {
                JsonElement tiles = definition != null && definition.isJsonObject() ? definition.getAsJsonObject().get(links) : null;
                JsonArray each = tiles != null && tiles.isJsonArray() ? tiles.getAsJsonArray() : new JsonArray();
                if (tiles != null && tiles.isJsonObject()) {
                    each.add(tiles);
                }
                for (JsonElement target : each) {
                    for (String key : new String[]{"Action", "Redirection", "Destination"}) {
                        target = target != null && target.isJsonObject() ? target.getAsJsonObject().get(key) : null;
                    }
                    JsonObject screen = target != null && target.isJsonObject()
                            ? records.get("sys_sg_screen", Records.text(target.getAsJsonObject(), "DocumentId")) : null;
                    if (screen != null) {
                        documents.add(documentMetadata(screen));
                    }
                }
            }
        }
        // The documents the screen tabs open.
        for (JsonObject t : records.query("sys_sg_tab", "")) {
            JsonObject screen = records.get("sys_sg_screen", Records.text(t, "screen"));
            if (screen != null) {
                documents.add(documentMetadata(screen));
            }
        }
        json.add("DocumentsMetadata", documents);
        json.add("ActionsMetadata", ParameterEndpoints.actionsMetadata(records));
        json.add("SystemProperties", properties());
        json.add("ScriptsLibrary", ScriptEndpoints.library(records));
        return json;
    }

    /** UserModel of a sys_user record. */
    private static JsonObject user(JsonObject u) {
        String first = Records.text(u, "first_name");
        String last = Records.text(u, "last_name");
        JsonObject user = new JsonObject();
        user.addProperty("Id", Records.text(u, "sys_id"));
        user.addProperty("Name", Records.text(u, "user_name"));
        String name = Records.text(u, "name");
        user.addProperty("DisplayName", !name.isEmpty() ? name
                : !(first + " " + last).isBlank() ? (first + " " + last).trim() : Records.text(u, "user_name"));
        user.addProperty("Initials", (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1)));
        if (!Records.text(u, "avatar").isEmpty()) {
            user.addProperty("Avatar", Records.text(u, "avatar"));
        }
        user.addProperty("IsUserExt", false);
        return user;
    }

    /** ApplicationsResponse: the applications and their folders, in order. */
    private void applications(Call call) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonObject a : records.query("sys_sg_application", "ORDERBYorder")) {
            JsonArray folders = new JsonArray();
            for (JsonObject f : records.query("sys_sg_folder", "application=" + Records.text(a, "sys_id") + "^ORDERBYorder")) {
                JsonObject folder = new JsonObject();
                folder.addProperty("Id", Records.text(f, "sys_id"));
                folder.addProperty("Name", Records.text(f, "name"));
                folder.addProperty("Ordinal", ordinal(f));
                folder.add("Reports", reports(f));
                folders.add(folder);
            }
            JsonObject app = new JsonObject();
            app.addProperty("Id", Records.text(a, "sys_id"));
            app.addProperty("Name", Records.text(a, "name"));
            app.addProperty("Description", Records.text(a, "description"));
            app.addProperty("Ordinal", ordinal(a));
            app.add("Folders", folders);
            app.add("ActionsMetadata", new JsonArray());
            result.add(app);
        }
        call.json(200, Call.result(result));
    }

    /**
     * ReportModels of a folder (sys_sg_report: folder, name, description, order, screen), each
     * with the DocumentMetadata of the sys_sg_screen record it opens (name, type) and of the form
     * that screen's records open (its field "form").
     */
    private JsonArray reports(JsonObject folder) {
        JsonArray reports = new JsonArray();
        for (JsonObject r : records.query("sys_sg_report", "folder=" + Records.text(folder, "sys_id") + "^ORDERBYorder")) {
            JsonObject report = new JsonObject();
            report.addProperty("Id", Records.text(r, "sys_id"));
            report.addProperty("Name", Records.text(r, "name"));
            report.addProperty("Description", Records.text(r, "description"));
            JsonObject screen = records.get("sys_sg_screen", Records.text(r, "screen"));
            if (screen != null) {
                report.addProperty("OfflineSupported", offlineCached(screen));
                report.add("Document", documentMetadata(screen));
                JsonArray documents = new JsonArray();
                documents.add(documentMetadata(screen));
                JsonObject form = records.get("sys_sg_screen", Records.text(screen, "form"));
                if (form != null) {
                    documents.add(documentMetadata(form));
                }
                report.add("DocumentsMetadata", documents);
            }
            reports.add(report);
        }
        return reports;
    }

    /** Whether the offline cache holds the screen: it holds the list screens' documents (OfflineEndpoints). */
    private static boolean offlineCached(JsonObject screen) {
        return "Template-List".equals(Records.text(screen, "type"));
    }

    /** DocumentMetadata of a sys_sg_screen record, with its parameter form if it has parameters. */
    private JsonObject documentMetadata(JsonObject screen) {
        JsonObject document = new JsonObject();
        document.addProperty("DocumentId", Records.text(screen, "sys_id"));
        document.addProperty("DocumentName", Records.text(screen, "name"));
        document.addProperty("DocumentType", Records.text(screen, "type"));
        document.add("Form", ParameterEndpoints.form(records, screen));
        return document;
    }

    /** ResultResponse of the user's preferences named by sysparm_pref_name (those that are set). */
    private void preferences(Call call) throws IOException {
        JsonObject result = new JsonObject();
        for (String name : call.params("sysparm_pref_name")) {
            JsonObject pref = preference(call.user, name);
            if (pref != null) {
                result.addProperty(name, Records.text(pref, "value"));
            }
        }
        JsonObject json = Call.result(result);
        json.addProperty("success", true);
        call.json(200, json);
    }

    /** Sets each name/value of the body as a preference of the user. */
    private void updatePreferences(Call call) throws IOException {
        for (Map.Entry<String, JsonElement> e : call.jsonObject().entrySet()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("user", Records.text(call.user, "sys_id"));
            fields.addProperty("name", e.getKey());
            fields.addProperty("value", e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            JsonObject pref = preference(call.user, e.getKey());
            if (pref == null) {
                records.insert("sys_user_preference", fields);
            } else {
                records.update("sys_user_preference", Records.text(pref, "sys_id"), fields);
            }
        }
        call.json(200, new JsonObject());
    }

    private JsonObject preference(JsonObject user, String name) {
        var found = records.query("sys_user_preference", "user=" + Records.text(user, "sys_id") + "^name=" + name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** FavoriteList of the user. */
    private void favorites(Call call) throws IOException {
        JsonArray favorites = new JsonArray();
        for (JsonObject f : records.query("sys_sg_favorite", "user=" + Records.text(call.user, "sys_id") + "^ORDERBYsys_created_on")) {
            favorites.add(favorite(f));
        }
        JsonObject json = new JsonObject();
        json.add("Favorites", favorites);
        call.json(200, json);
    }

    /** Stores a CreateFavoriteBody as the user's favorite and answers its FavoriteModel. */
    private void createFavorite(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        if (!body.has("DocumentId") || !body.has("Title")) {
            call.error(400, "Invalid favorite", "DocumentId and Title are required");
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("user", Records.text(call.user, "sys_id"));
        fields.add("document", body.get("DocumentId"));
        fields.add("title", body.get("Title"));
        if (body.has("FavoriteContext")) {
            fields.add("context", body.get("FavoriteContext"));
        }
        call.json(200, favorite(records.insert("sys_sg_favorite", fields)));
    }

    private void renameFavorite(Call call) throws IOException {
        JsonObject favorite = ownFavorite(call);
        if (favorite == null) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.add("title", call.jsonObject().get("Title"));
        call.json(200, favorite(records.update("sys_sg_favorite", Records.text(favorite, "sys_id"), fields)));
    }

    private void deleteFavorite(Call call) throws IOException {
        JsonObject favorite = ownFavorite(call);
        if (favorite != null) {
            records.delete("sys_sg_favorite", Records.text(favorite, "sys_id"));
            call.send(204, "application/json", new byte[0]);
        }
    }

    /** The user's favorite named by the path, or null after answering 404. */
    private JsonObject ownFavorite(Call call) throws IOException {
        JsonObject favorite = records.get("sys_sg_favorite", call.vars.get("favoriteId"));
        if (favorite == null || !Records.text(favorite, "user").equals(Records.text(call.user, "sys_id"))) {
            call.error(404, "No Record found", "Favorite " + call.vars.get("favoriteId"));
            return null;
        }
        return favorite;
    }

    /** IconModel of a favorite: the glyph of its screen's kind (form or list) in the app's icon font. */
    private static JsonObject favoriteIcon(JsonObject screen) {
        JsonObject icon = new JsonObject();
        icon.addProperty("Value", screen != null && Records.text(screen, "type").equals("Template-Form") ? "E91A" : "E90F");
        icon.addProperty("FontName", "now-mobile-icons");
        return icon;
    }

    /** FavoriteModel of a sys_sg_favorite record. */
    private JsonObject favorite(JsonObject f) {
        JsonObject favorite = new JsonObject();
        favorite.addProperty("Id", Records.text(f, "sys_id"));
        favorite.addProperty("FavoriteId", Records.text(f, "sys_id"));
        favorite.addProperty("DocumentId", Records.text(f, "document"));
        favorite.addProperty("Title", Records.text(f, "title"));
        favorite.add("Icon", favoriteIcon(records.get("sys_sg_screen", Records.text(f, "document"))));
        favorite.add("CreatedDate", f.get("sys_created_on"));
        favorite.add("LastUsedDate", f.get("sys_updated_on"));
        if (f.has("context")) {
            favorite.add("DocumentContext", f.get("context"));
        }
        return favorite;
    }

    /** ResultResponse of AnalyticsProperties, from the glide.sg.analytics.* properties. */
    private void analyticsSettings(Call call) throws IOException {
        JsonObject settings = new JsonObject();
        settings.addProperty("AnalyticsEnabled", bool("glide.sg.analytics.enabled"));
        String endpoint = server.property("glide.sg.analytics.endpoint_url");
        if (endpoint != null) {
            settings.addProperty("EndpointUrl", endpoint);
        }
        settings.addProperty("InstanceId", server.property("instance_id"));
        if ("true".equals(call.param("include_consent_settings"))) {
            settings.add("ConsentSettings", consentSettings(call.user));
        }
        JsonObject json = Call.result(settings);
        json.addProperty("success", true);
        call.json(200, json);
    }

    /**
     * AppseeConsentRequirements of the user: the instance's consent rule
     * (glide.sg.analytics.tracking_consent, its text glide.sg.analytics.consent_text) and, once the
     * user has answered, the answer kept in sys_analytics_consent as the usage tracking status.
     */
    private JsonObject consentSettings(JsonObject user) {
        JsonObject consent = new JsonObject();
        consent.addProperty("TrackingConsent", server.property("glide.sg.analytics.tracking_consent"));
        consent.addProperty("TrackingConsentSource", "user");
        consent.addProperty("ConsentText", server.property("glide.sg.analytics.consent_text"));
        JsonObject answer = records.find("sys_analytics_consent", "user", Records.text(user, "sys_id"));
        if (answer != null) {
            consent.addProperty("UsageTrackingStatus", "Y".equals(Records.text(answer, "user_consent")) ? "allowed" : "disallowed");
        }
        return consent;
    }

    /** Keeps the user's answer (user_consent Y or N, consent_date) and returns the user's consent requirements. */
    private void updateConsent(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonObject fields = new JsonObject();
        fields.addProperty("user", Records.text(call.user, "sys_id"));
        fields.add("user_consent", body.get("user_consent"));
        fields.add("consent_date", body.get("consent_date"));
        JsonObject existing = records.find("sys_analytics_consent", "user", Records.text(call.user, "sys_id"));
        if (existing == null) {
            records.insert("sys_analytics_consent", fields);
        } else {
            records.update("sys_analytics_consent", Records.text(existing, "sys_id"), fields);
        }
        call.json(200, Call.result(consentSettings(call.user)));
    }

    /** The record's order as a number (0 when it has none). */
    private static int ordinal(JsonObject record) {
        String order = Records.text(record, "order");
        return order.matches("-?\\d{1,9}") ? Integer.parseInt(order) : 0;
    }

    private boolean bool(String property) {
        return "true".equalsIgnoreCase(server.property(property));
    }

    /** A property value as JSON: true/false and numbers typed, anything else a string. */
    private static JsonElement value(String text) {
        if (text.equals("true") || text.equals("false")) {
            return new JsonPrimitive(Boolean.parseBoolean(text));
        }
        if (text.matches("-?\\d{1,9}")) {
            return new JsonPrimitive(Integer.parseInt(text));
        }
        return new JsonPrimitive(text);
    }
}
