// Stand-in for the company's server instance (it can't be had here): write-back actions run on a
// list's rows. A write-back action (sys_sg_write_back_action: name, table, optional
// reauthenticate, acknowledgement with acknowledge_label, confirmation with confirm_label and
// cancel_label; see ParameterEndpoints) whose form holds sys_sg_parameter records that name it
// (action, name, label, type, input, mandatory, order) gets, in the client set-up's
// ActionsMetadata, that form and a hidden field "sys_id" that the row hands in. A list screen
// (sys_sg_screen) whose write_back field names such an action gives each row that action instead
// of opening the form (swipe_action: as its rows' swipe button; a form screen's rating_action: as its rating's pick). The app posts the action
// (POST /api/now/sg/writeback?ActionId=) with the
// values of its form (SubmittedForm.Fields: Id, Value); the stand-in sets each field of the
// action's table record named by the sys_id value to the value submitted for it, and answers an
// alert that names the action and the record, or the alerts of the action that the updated
// record's data asks for (WriteBackAlerts). An action marked sign=credentials asks the user for
// their password first, which POST /api/now/sg/validate_credentials checks against the user's.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

final class WriteBackEndpoints {

    private WriteBackEndpoints() {
    }

    /** ParamFormNetworkModel of the action's parameters with the hidden sys_id field, or null when no parameter names it and no list gives it to its rows. */
    static JsonObject form(Records records, String actionId) {
        JsonObject form = ParameterEndpoints.form(records, "action=" + actionId);
        if (form == null && (!records.query("sys_sg_screen", "write_back=" + actionId).isEmpty()
                || !records.query("sys_sg_screen", "swipe_action=" + actionId).isEmpty()
                || !records.query("sys_sg_screen", "rating_action=" + actionId).isEmpty()
                || !records.query("sys_sg_search_source", "write_back=" + actionId).isEmpty())) {
            // A list's (or a search source's) row action with no parameters still takes the row's record.
            JsonObject section = new JsonObject();
            section.add("Fields", new JsonArray());
            JsonArray sections = new JsonArray();
            sections.add(section);
            form = new JsonObject();
            form.add("Sections", sections);
        }
        if (form == null) {
            return null;
        }
        JsonArray fields = form.getAsJsonArray("Sections").get(0).getAsJsonObject().getAsJsonArray("Fields");
        JsonObject input = new JsonObject();
        input.addProperty("Type", "InlineTextField");
        input.addProperty("Source", "System");
        JsonObject recordField = new JsonObject();
        recordField.addProperty("Id", "sys_id");
        recordField.addProperty("Name", "sys_id");
        recordField.addProperty("Type", "Text");
        recordField.add("Input", input);
        recordField.add("Visualization", new JsonObject());
        recordField.addProperty("Visible", false);
        recordField.addProperty("Ordinal", fields.size());
        fields.add(recordField);
        return form;
    }

    /** Gives a row of the record the write-back action: a redirection to it that hands in the record's sys_id. */
    static void rowAction(Records records, JsonObject item, String actionId, JsonObject record) {
        JsonObject writeBack = records.get("sys_sg_write_back_action", actionId);
        JsonObject destination = new JsonObject();
        destination.addProperty("ActionId", actionId);
        JsonObject recordId = new JsonObject();
        recordId.addProperty("Id", "sys_id");
        recordId.addProperty("Type", "STRING");
        recordId.addProperty("Value", Records.text(record, "sys_id"));
        JsonArray params = new JsonArray();
        params.add(recordId);
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "action");
        redirection.addProperty("Title", Records.text(writeBack, "name"));
        redirection.add("Destination", destination);
        redirection.add("Params", params);
        if (!Records.text(writeBack, "reauthenticate").isEmpty()) {
            redirection.addProperty("Reauthenticate", Records.text(writeBack, "reauthenticate"));
        }
        if (!Records.text(writeBack, "acknowledgement").isEmpty()) {
            JsonObject acknowledgement = new JsonObject();
            acknowledgement.addProperty("Text", Records.text(writeBack, "acknowledgement"));
            acknowledgement.addProperty("ButtonLabel", Records.text(writeBack, "acknowledge_label"));
            redirection.add("Acknowledgement", acknowledgement);
        }
        if (!Records.text(writeBack, "confirmation").isEmpty()) {
            redirection.addProperty("ConfirmationText", Records.text(writeBack, "confirmation"));
            redirection.addProperty("ConfirmLabel", Records.text(writeBack, "confirm_label"));
            redirection.addProperty("CancelLabel", Records.text(writeBack, "cancel_label"));
        }
        if (!Records.text(writeBack, "sign").isEmpty()) {
            // sign=credentials: the user signs the action with their password (validateCredentials).
            JsonObject sign = new JsonObject();
            sign.addProperty("Type", Records.text(writeBack, "sign"));
            redirection.add("Sign", sign);
        }
        JsonObject action = new JsonObject();
        action.addProperty("Type", "redirection");
        action.add("Redirection", redirection);
        item.add("Action", action);
    }

    /** POST sg/validate_credentials: whether the body's Password is the signed-in user's password. */
    static void validateCredentials(InstanceServer server, Call call) throws IOException {
        boolean valid = server.checkPassword(Records.text(call.user, "user_name"),
                Records.text(call.jsonObject(), "Password")) != null;
        JsonObject json = new JsonObject();
        json.addProperty("Valid", valid);
        if (!valid) {
            json.addProperty("Message", "The password is not correct");
        }
        call.json(200, json);
    }

    /** The first value of each field of a SubmittedForm, by the field's id. */
    static JsonObject submittedValues(JsonElement form) {
        JsonObject values = new JsonObject();
        if (form != null && form.isJsonObject() && form.getAsJsonObject().get("Fields") instanceof JsonArray) {
            for (JsonElement f : form.getAsJsonObject().getAsJsonArray("Fields")) {
                if (!f.isJsonObject() || !(f.getAsJsonObject().get("Value") instanceof JsonArray)
                        || f.getAsJsonObject().getAsJsonArray("Value").isEmpty()) {
                    continue;
                }
                JsonElement value = f.getAsJsonObject().getAsJsonArray("Value").get(0);
                values.add(Records.text(f.getAsJsonObject(), "Id"), value.isJsonPrimitive() ? value : new JsonPrimitive(value.toString()));
            }
        }
        return values;
    }

    /** Applies the body's SubmittedForm to the record of the action's table named by its sys_id field; 404 for none. */
    static void update(Records records, JsonObject action, Call call) throws IOException {
        JsonObject values = submittedValues(call.jsonObject().get("SubmittedForm"));
        String table = Records.text(action, "table");
        String sysId = values.has("sys_id") ? values.remove("sys_id").getAsString() : "";
        JsonObject record = records.get(table, sysId);
        if (record == null) {
            call.error(404, "No Record found", "Record " + table + " " + sysId);
            return;
        }
        records.update(table, sysId, values);
        JsonObject alert = new JsonObject();
        alert.addProperty("Type", "info");
        alert.addProperty("Title", Records.text(action, "name"));
        alert.addProperty("Body", Records.text(record, "number") + " updated");
        JsonArray alerts = new JsonArray();
        alerts.add(alert);
        JsonArray asked = WriteBackAlerts.alerts(records, action, table, sysId);
        if (!asked.isEmpty()) {
            alerts = asked;
        }
        JsonObject json = new JsonObject();
        json.add("Alerts", alerts);
        call.json(200, json);
    }
}
