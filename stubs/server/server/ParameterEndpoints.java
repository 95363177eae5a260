// Stand-in for the company's server instance (it can't be had here): the parameters of the
// instance's reports. A report's screen (sys_sg_screen) asks for values before it opens when
// sys_sg_parameter records name it (screen, name, label, type, input, mandatory, order); its
// DocumentMetadata then carries them as the one section of its parameter form.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
}
