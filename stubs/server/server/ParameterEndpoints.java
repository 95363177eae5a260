// Stand-in for the company's server instance (it can't be had here): the parameters of the
// instance's reports. A report's screen (sys_sg_screen) asks for values before it opens when
// sys_sg_parameter records name it (screen, name, label, type, input, mandatory, order); its
// DocumentMetadata then carries them as the one section of its parameter form. The screen's list
// then holds only the records whose field of a parameter's name has the value the app submits
// for it (SubmittedForm.Fields; a Date as the UTC day of its milliseconds).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        JsonArray fields = new JsonArray();
        int ordinal = 0;
        for (JsonObject p : records.query("sys_sg_parameter", "screen=" + Records.text(screen, "sys_id") + "^ORDERBYorder")) {
            JsonObject input = new JsonObject();
            input.addProperty("Type", Records.text(p, "input"));
            input.addProperty("Source", "User");
            JsonObject visualization = new JsonObject();
            visualization.addProperty("Title", Records.text(p, "label"));
            JsonObject field = new JsonObject();
            field.addProperty("Id", Records.text(p, "name"));
            field.addProperty("Name", Records.text(p, "name"));
            field.addProperty("Type", Records.text(p, "type"));
            field.add("Input", input);
            field.add("Visualization", visualization);
            field.addProperty("Mandatory", Records.text(p, "mandatory").equals("true"));
            field.addProperty("Visible", true);
            field.addProperty("Ordinal", ordinal++);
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
     * Whether the record has, in the field of each of the screen's parameters the body submits a
     * value for, that value (a Date compared by its UTC day, yyyy-MM-dd).
     */
    static boolean matches(Records records, JsonObject screen, JsonObject record, JsonObject body) {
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
}
