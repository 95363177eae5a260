// Stand-in for the company's server instance (it can't be had here): the script library of the
// user's client set-up (ScriptsLibrary). Its UI rules environment (MobileUIRules) carries the
// instance's UI rules (sys_sg_ui_rule records: condition "field=value" or none, field, value) as
// its ScriptVariables, and names the instance's UI rules script, served at /api/now/sg/script/ui_rules,
// which sets each rule's field on a document's cells when its condition holds. Its Version is the
// script's. No rules, no library.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }

    /** ScriptsLibrary of the instance, or null when it holds no UI rules. */
    static JsonObject library(Records records) {
        JsonArray rules = new JsonArray();
        for (JsonObject r : records.query("sys_sg_ui_rule", "")) {
            JsonObject rule = new JsonObject();
            rule.addProperty("Condition", Records.text(r, "condition"));
            rule.addProperty("Field", Records.text(r, "field"));
            rule.addProperty("Value", Records.text(r, "value"));
            rules.add(rule);
        }
        if (rules.isEmpty()) {
            return null;
        }
        JsonObject variables = new JsonObject();
        variables.add("Rules", rules);
        JsonArray scripts = new JsonArray();
        scripts.add("/api/now/sg/script/ui_rules");
        JsonObject uiRules = new JsonObject();
        uiRules.addProperty("Version", Integer.toHexString(UI_RULES_SCRIPT.hashCode()));
        uiRules.add("ScriptVariables", variables);
        uiRules.add("Scripts", scripts);
        JsonObject library = new JsonObject();
        library.add("MobileUIRules", uiRules);
        return library;
    }
}
