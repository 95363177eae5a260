// Stand-in for the company's server instance (it can't be had here): the script library of the
// user's client set-up (ScriptsLibrary). Its UI rules environment (MobileUIRules) carries the
// instance's UI rules (sys_sg_ui_rule records: condition "field=value" or none, field, value) as
// its ScriptVariables, and names the instance's UI rules script, served at /api/now/sg/script/ui_rules,
// which sets each rule's field on a document's cells when its condition holds. Its Version is the
// script's. No rules, no library.
// Its client scripts environment (MobileClientScripts) names the instance's client scripts
// (sys_sg_client_script records: name, order, script, variables, a JSON object), each served at
// /api/now/sg/script/client/{sys_id} as stored; its ScriptVariables are the records' variables in one
// object, its Version the scripts' text's. No client scripts, no such environment.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class ScriptEndpoints {

    /** The UI rules script: runUIRules(document, target, trigger) as the app calls it, over scriptVariablesMobileUIRules. */
    static final String UI_RULES_SCRIPT = """
            function runUIRules(document, target, trigger) {
                var template = document && document.Content && document.Content.Template;
                var cells = template && template.Cells;
                if (target !== "document" || trigger !== "onLoad" || !cells) {
                    return {ResultCode: "1"};
                }
                var values = {};
                cells.forEach(function (cell) { values[cell.Id] = cell.Value; });
                var changed = false;
                scriptVariablesMobileUIRules.Rules.forEach(function (rule) {
                    var condition = rule.Condition ? rule.Condition.split("=") : null;
                    if (condition && values[condition[0]] !== condition[1]) {
                        return;
                    }
                    cells.forEach(function (cell) {
                        if (cell.Id === rule.Field && cell.Value !== rule.Value) {
                            cell.Value = rule.Value;
                            changed = true;
                        }
                    });
                });
                return changed ? {ResultCode: "0", Data: document} : {ResultCode: "1"};
            }
            """;

    private final InstanceServer server;
    private final Records records;

    ScriptEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/sg/script/ui_rules", false,
                c -> c.send(200, "application/javascript", UI_RULES_SCRIPT.getBytes(StandardCharsets.UTF_8)));
        server.route("GET", "/api/now/sg/script/client/{sys_id}", false, this::clientScript);
    }

    /** A client script's text as stored; 404 for an unknown one. */
    private void clientScript(Call call) throws IOException {
        JsonObject script = records.get("sys_sg_client_script", call.vars.get("sys_id"));
        if (script == null) {
            call.error(404, "No Record found", "Client script " + call.vars.get("sys_id"));
            return;
        }
        call.send(200, "application/javascript", Records.text(script, "script").getBytes(StandardCharsets.UTF_8));
    }

    /** ScriptsLibrary of the instance, or null when it holds neither UI rules nor client scripts. */
    static JsonObject library(Records records) {
        JsonArray rules = new JsonArray();
        for (JsonObject r : records.query("sys_sg_ui_rule", "")) {
            JsonObject rule = new JsonObject();
            rule.addProperty("Condition", Records.text(r, "condition"));
            rule.addProperty("Field", Records.text(r, "field"));
            rule.addProperty("Value", Records.text(r, "value"));
            rules.add(rule);
        }
        JsonObject library = new JsonObject();
        if (!rules.isEmpty()) {
            JsonObject variables = new JsonObject();
            variables.add("Rules", rules);
            JsonArray scripts = new JsonArray();
            scripts.add("/api/now/sg/script/ui_rules");
            JsonObject uiRules = new JsonObject();
            uiRules.addProperty("Version", Integer.toHexString(UI_RULES_SCRIPT.hashCode()));
            uiRules.add("ScriptVariables", variables);
            uiRules.add("Scripts", scripts);
            library.add("MobileUIRules", uiRules);
        }
        JsonObject clientScripts = clientScripts(records);
        if (clientScripts != null) {
            library.add("MobileClientScripts", clientScripts);
        }
        return library.size() == 0 ? null : library;
    }

    /** The client scripts environment (ScriptEnvironment) of the sys_sg_client_script records, or null. */
    private static JsonObject clientScripts(Records records) {
        JsonArray scripts = new JsonArray();
        JsonObject variables = new JsonObject();
        StringBuilder text = new StringBuilder();
        for (JsonObject r : records.query("sys_sg_client_script", "ORDERBYorder")) {
            scripts.add("/api/now/sg/script/client/" + Records.text(r, "sys_id"));
            text.append(Records.text(r, "script"));
            if (!Records.text(r, "variables").isEmpty()) {
                for (java.util.Map.Entry<String, JsonElement> entry : JsonParser.parseString(Records.text(r, "variables")).getAsJsonObject().entrySet()) {
                    variables.add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (scripts.isEmpty()) {
            return null;
        }
        JsonObject environment = new JsonObject();
        environment.addProperty("Version", Integer.toHexString(text.toString().hashCode()));
        environment.add("ScriptVariables", variables);
        environment.add("Scripts", scripts);
        return environment;
    }
}
